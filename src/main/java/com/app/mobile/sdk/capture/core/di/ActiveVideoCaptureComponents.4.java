package com.app.mobile.sdk.capture.core.di;

import javax.inject.Provider;
import com.app.remote.fetcher.DataFetcher;
import dagger.internal.DoubleCheck;
import com.app.mobile.sdk.capture.CaptureConfig;
import com.app.sdk.flow.base.util.ImageUtils;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.upload.DocumentUploader;
import com.app.mobile.sdk.capture.internal.schedulers.SchedulersProvider;
import com.quanenix.android.sdk.core.features.token.TokenHolder;
import com.app.mobile.sdk.capture.internal.config.RemoteConfig;
import com.dallavex.android.sdk.capture.internal.navigation.Navigator;
import com.app.mobile.sdk.capture.internal.navigation.holder.NavigationManagerHolder;
import com.dallavex.android.sdk.capture.internal.navigation.Navigator2;
import com.app.mobile.sdk.capture.internal.ui.documents.SupportedDocumentsRepository;
import com.quanenix.client.android.core.features.flows.motion.core.data.repository.CachedVideoSource;
import com.quanenix.client.android.core.features.flows.motion.core.data.repository.DefaultVideoCaptureRepository;
import com.app.feature.capture.sdk.liveness.flow.step.sdk.motion.mock.MockMotionCaptureService;
import com.app.mobile.sdk.capture.features.flow.motion.capture.di.host.ActiveVideoCaptureHostComponent;
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation.AvcHostViewModel;
import com.app.mobile.sdk.capture.features.flow.motion.capture.videocapture.host.AvcHostViewModelFactory;
import com.example.android.sdk.capture.internal.flow.screens.capture.avc.upload.UploadViewModel;
import com.app.mobile.sdk.capture.features.flow.motion.capture.videocapture.capture.guidance.video.HeadTurnGuidanceVideoViewModelImpl;
import com.app.mobile.sdk.capture.core.di.network.MotionCommonModule;
import com.app.mobile.sdk.capture.ui.poa.host.PoaHostViewModelFactory;
import com.app.mobile.sdk.capture.ui.poa.host.PoaHostFragment;
import com.app.mobile.sdk.capture.ui.poa.host.PoaHostViewModel;
import com.app.mobile.sdk.capture.ui.poa.host.PoaHostMembersInjector;
import com.app.mobile.sdk.capture.ui.poa.network.PoaRepositoryFactory;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.proofofaddress.Repository;
import com.app.features.flow.sdk.ui.screens.di.UiComponent;
import com.app.mobile.sdk.capture.ui.poa.selection.PoaDocumentSelectionViewModel;
import com.app.mobile.sdk.capture.ui.poa.selection.DocumentSelectionFragmentMembersInjector;
import com.app.mobile.sdk.capture.ui.poa.selection.PoaDocumentSelectionViewModelFactory;
import com.app.mobile.sdk.capture.ui.poa.selection.DocumentSelectionFragment;
import com.app.mobile.sdk.capture.ui.poa.PoaUtils;
import com.app.mobile.sdk.capture.ui.poa.submission.DocumentSubmissionFragment;
import com.quanenix.mobile.apps.client.ui.feature.common.ObjectFactory;
import com.app.mobile.sdk.capture.ui.poa.submission.PoaDocumentSubmissionViewModel;
import com.app.mobile.sdk.capture.ui.poa.submission.DocumentSubmissionMembersInjector;
import com.quanenix.mobile.apps.client.ui.feature.common.RepositoryBackedFactory;
import com.app.mobile.sdk.capture.ui.poa.submission.PoaDocumentSubmissionViewModelFactory;
import com.app.mobile.sdk.capture.ui.poa.submission.UploadPoaDocumentUseCase;
import com.app.mobile.sdk.capture.ui.poa.verify.VerifyAddressFragment;
import com.app.mobile.sdk.capture.ui.poa.verify.VerifyAddressFragmentMembersInjector;
import com.app.mobile.sdk.capture.ui.poa.verify.PoaVerifyAddressViewModelFactory;
import com.app.mobile.sdk.capture.ui.poa.verify.PoaVerifyAddressViewModel;
import com.app.mobile.sdk.capture.ui.poa.details.PoaDocumentDetailsViewModelFactory;
import com.app.mobile.sdk.capture.ui.poa.details.DocumentDetailsFragmentMembersInjector;
import com.app.mobile.sdk.capture.ui.poa.details.DocumentDetailsFragment;
import com.app.mobile.sdk.capture.ui.poa.details.PoaDocumentDetailsViewModel;
import com.app.mobile.sdk.capture.ui.ActiveVideoCaptureActivityInjector;
import com.app.client.android.core.ui.document.screens.DocumentsViewModelFactory;
import com.app.client.android.core.ui.document.screens.DocumentsViewModelMembersInjector;
import com.app.client.android.core.ui.document.screens.DocumentsViewModel;
import com.app.mobile.sdk.capture.ui.document.host.DocumentsFragment;
import com.app.client.android.core.ui.document.screens.ViewModelDelegateFactory;
import com.sdk.android.client.feature.ui.document.di.NavigationComponent;
import com.sdk.android.client.feature.ui.document.di.NavigationFactory;
import com.sdk.android.client.feature.ui.document.di.NavigatorFactory;
import com.sdk.android.client.feature.ui.document.di.NavigationModule;
import com.app.mobile.sdk.capture.ui.document.di.ProvideNavigatorFactory;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.document.SupportedDocumentsPresenter;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.document.ContentFragment;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.document.SupportedDocumentsPresenterFactory;
import com.app.mobile.sdk.capture.ui.document.ContentFragmentMembersInjector;
import com.app.mobile.sdk.workflow.internal.workflow.documents.store.WorkflowSupportedDocumentsStore;
import com.app.mobile.sdk.workflow.internal.workflow.documents.store.WorkflowSupportedDocumentsRepository;

/** Wires the capture SDK's dependency graph and its child components. */
public final class ActiveVideoCaptureComponents {

  /**
   * Root component. Each getter goes through its provider's get() on every call, so any sharing of
   * instances depends on how that provider was built.
   */
  private static final class SdkComponentImpl extends SdkComponent {
    private final ServiceModule sdkModule;

    /**
     * Self reference handed to child component factories so that they resolve shared dependencies
     * from this root.
     */
    private final SdkComponentImpl sdkComponentImpl = this;

    private Provider<SupportedDocumentsRepository> onfidoSupportedDocumentsRepositoryProvider;

    private Provider<DocumentUploader> onfidoApiServiceProvider;

    private Provider<DataFetcher> provideOnfidoFetcher$onfido_capture_sdk_core_releaseProvider;

    private Provider<TokenHolder> onfidoTokenProvider;

    private Provider<WorkflowSupportedDocumentsRepository>
        workflowSupportedDocumentsRepositoryProvider;

    @Override
    public SupportedDocumentsRepository onfidoSupportedDocumentsRepository() {
      return onfidoSupportedDocumentsRepositoryProvider.get();
    }

    @Override
    public DocumentUploader onfidoApiService() {
      return onfidoApiServiceProvider.get();
    }

    @Override
    public DataFetcher onfidoFetcher() {
      return provideOnfidoFetcher$onfido_capture_sdk_core_releaseProvider.get();
    }

    @Override
    public CaptureConfig onfidoConfig() {
      // Config is resolved from sdkModule on each call rather than held in a provider field; the
      // PoaHostFragment injection below uses the same call.
      return ModuleServiceFactory.provideConfig(sdkModule);
    }

    @Override
    public TokenHolder onfidoTokenProvider() {
      return onfidoTokenProvider.get();
    }

    @Override
    public WorkflowSupportedDocumentsStore workflowSupportedDocumentsStore() {
      // The repository provider supplies the store interface, so callers see only
      // WorkflowSupportedDocumentsStore.
      return workflowSupportedDocumentsRepositoryProvider.get();
    }

    @Override
    public RemoteConfig onfidoRemoteConfig() {
      // Remote config and schedulers also come from static provider methods on every call, with no
      // field on this component.
      return SecondSingletonServiceProvider.provideRemoteConfig();
    }

    @Override
    public SchedulersProvider schedulersProvider() {
      return CaptureSchedulerModule.provideSchedulersProvider();
    }

    @Override
    public UiComponent.Factory poaComponentFactory$onfido_capture_sdk_core_release() {
      // A new factory is returned on each call, but every one of them is bound to this same root
      // component.
      return new HeadTurnComponentFactory(sdkComponentImpl);
    }

    @Override
    public NavigationComponent.Factory rdsHostComponentFactory$onfido_capture_sdk_core_release() {
      return new FaceProcessorFactory(sdkComponentImpl);
    }
  }

  private static final class AVCHostComponentImpl implements ActiveVideoCaptureHostComponent {
    private Provider<MockMotionCaptureService> motionDemoDataSourceProvider;

    private Provider<CachedVideoSource> headTurnGuidanceVideoRepositoryImplProvider;

    private Provider<AvcHostViewModel.Factory> factoryProvider;

    private AvcHostViewModelFactory aVCHostViewModelProvider;

    private Provider<UploadViewModel> aVCUploadViewModelProvider;

    private Provider<DefaultVideoCaptureRepository> activeVideoCaptureRepositoryImplProvider;

    private Provider<HeadTurnGuidanceVideoViewModelImpl> headTurnGuidanceVideoViewModelImplProvider;
  }

  /**
   * Child component for the proof-of-address screens. It builds its providers once in its
   * constructor and reuses them for every fragment it injects.
   */
  private static final class PoaComponentImpl implements UiComponent {
    private final PoaComponentImpl poaComponentImpl = this;

    private final SdkComponentImpl sdkComponentImpl;

    private Provider<Repository> poaRepositoryProvider;

    private Provider<PoaDocumentSelectionViewModel> poaDocumentSelectionViewModelProvider;

    private Provider<PoaHostViewModel> poaHostViewModelProvider;

    private Provider<PoaVerifyAddressViewModel> poaVerifyAddressViewModelProvider;

    private Provider<PoaDocumentDetailsViewModel> poaDocumentDetailsViewModelProvider;

    private Provider<UploadPoaDocumentUseCase> uploadPoaDocumentUseCaseProvider;

    private Provider<PoaDocumentSubmissionViewModel> poaDocumentSubmissionViewModelProvider;

    /**
     * sdkComponentImpl must be assigned before initialize() runs, since every provider built there
     * reads from it.
     */
    private PoaComponentImpl(SdkComponentImpl sdkComponentImpl) {
      this.sdkComponentImpl = sdkComponentImpl;
      initialize();
    }

    private void initialize() {
      this.poaRepositoryProvider = PoaRepositoryFactory.create(sdkComponentImpl.poaRepositoryDependencyProvider, sdkComponentImpl.poaRepositorySecondaryDependencyProvider);
      // poaRepositoryProvider must already be set here and at the use-case line below, because the
      // factories take the field's value at wiring time rather than reading it later.
      this.poaHostViewModelProvider = PoaHostViewModelFactory.create(poaRepositoryProvider, CaptureSchedulerModule.create(), sdkComponentImpl.poaHostViewModelDependencyProvider, MotionCommonModule.create());
      this.poaVerifyAddressViewModelProvider = PoaVerifyAddressViewModelFactory.create(sdkComponentImpl.viewModelDependencyProvider);
      this.poaDocumentSelectionViewModelProvider = PoaDocumentSelectionViewModelFactory.create(sdkComponentImpl.viewModelDependencyProvider);
      this.poaDocumentDetailsViewModelProvider = PoaDocumentDetailsViewModelFactory.create(sdkComponentImpl.viewModelDependencyProvider);
      // The upload use case is built on the same repository provider as the host ViewModel, so
      // both reach the repository through one provider object.
      this.uploadPoaDocumentUseCaseProvider = RepositoryBackedFactory.create(poaRepositoryProvider);
      // Schedulers and the object factory are created here at wiring time and captured by the
      // submission ViewModel factory.
      this.poaDocumentSubmissionViewModelProvider = PoaDocumentSubmissionViewModelFactory.create(sdkComponentImpl.viewModelDependencyProvider, CaptureSchedulerModule.create(), ObjectFactory.create(), uploadPoaDocumentUseCaseProvider);
    }

    private PoaHostFragment injectPoaHost(PoaHostFragment instance) {
      // Every screen injected here receives the base dependency first, before its screen-specific
      // members.
      ActiveVideoCaptureActivityInjector.injectBaseDependency(instance, sdkComponentImpl.baseScreenDependency());
      // A fresh PoaUtils and ImageUtils is created for each injection; these are not shared
      // between fragments.
      PoaHostMembersInjector.injectPoaUtils(instance, new PoaUtils());
      PoaHostMembersInjector.injectHostDependency(instance, sdkComponentImpl.poaHostDependency());
      // The fragment is given the provider, not a ViewModel, so it decides when to call get().
      PoaHostMembersInjector.injectViewModelProvider(instance, poaHostViewModelProvider);
      PoaHostMembersInjector.injectImageUtils(instance, new ImageUtils());
      PoaHostMembersInjector.injectConfig(instance, ModuleServiceFactory.provideConfig(sdkComponentImpl.sdkModule));
      return instance;
    }

    private DocumentSelectionFragment injectPoaDocumentSelection(
        DocumentSelectionFragment instance) {
      ActiveVideoCaptureActivityInjector.injectBaseDependency(instance, sdkComponentImpl.baseScreenDependency());
      DocumentSelectionFragmentMembersInjector.injectViewModelProvider(instance, poaDocumentSelectionViewModelProvider);
      return instance;
    }

    private VerifyAddressFragment injectPoaVerifyAddress(VerifyAddressFragment instance) {
      ActiveVideoCaptureActivityInjector.injectBaseDependency(instance, sdkComponentImpl.baseScreenDependency());
      VerifyAddressFragmentMembersInjector.injectViewModelProvider(instance, poaVerifyAddressViewModelProvider);
      return instance;
    }

    private DocumentDetailsFragment injectPoaDocumentDetails(DocumentDetailsFragment instance) {
      ActiveVideoCaptureActivityInjector.injectBaseDependency(instance, sdkComponentImpl.baseScreenDependency());
      DocumentDetailsFragmentMembersInjector.injectViewModelProvider(instance, poaDocumentDetailsViewModelProvider);
      DocumentDetailsFragmentMembersInjector.injectPoaUtils(instance, new PoaUtils());
      return instance;
    }

    private DocumentSubmissionFragment injectPoaDocumentSubmission(
        DocumentSubmissionFragment instance) {
      ActiveVideoCaptureActivityInjector.injectBaseDependency(instance, sdkComponentImpl.baseScreenDependency());
      DocumentSubmissionMembersInjector.injectImageUtils(instance, new ImageUtils());
      DocumentSubmissionMembersInjector.injectViewModelProvider(instance, poaDocumentSubmissionViewModelProvider);
      DocumentSubmissionMembersInjector.injectPoaUtils(instance, new PoaUtils());
      return instance;
    }

    /**
     * Each inject method runs the matching helper and discards the returned instance, since
     * members are set in place.
     */
    @Override
    public void inject(PoaHostFragment instance) {
      injectPoaHost(instance);
    }

    @Override
    public void inject(DocumentSelectionFragment instance) {
      injectPoaDocumentSelection(instance);
    }

    @Override
    public void inject(VerifyAddressFragment instance) {
      injectPoaVerifyAddress(instance);
    }

    @Override
    public void inject(DocumentDetailsFragment instance) {
      injectPoaDocumentDetails(instance);
    }

    @Override
    public void inject(DocumentSubmissionFragment instance) {
      injectPoaDocumentSubmission(instance);
    }
  }

  /**
   * Child component for the restricted document selection host, built from a navigation module
   * supplied per instance.
   */
  private static final class RestrictedDocumentSelectionHostComponentImpl
      implements NavigationComponent {
    private final RestrictedDocumentSelectionHostComponentImpl
        restrictedDocumentSelectionHostComponentImpl = this;

    private final SdkComponentImpl sdkComponentImpl;

    private Provider<Navigator2> provideNavigatorProvider;

    private Provider<Navigator> provideOnfidoNavigationProvider;

    private Provider<NavigationManagerHolder> provideNavigationManagerHolderProvider;

    private ViewModelDelegateFactory restrictedDocumentHostViewModelProvider;

    private Provider<DocumentsViewModel.Factory> factoryProvider;

    private Provider<SupportedDocumentsPresenter> restrictedDocumentSelectionViewModelProvider;

    /**
     * The navigation module is used only while wiring and is not stored; only the providers built
     * from it outlive the constructor.
     */
    private RestrictedDocumentSelectionHostComponentImpl(
        SdkComponentImpl sdkComponentImpl, NavigationModule navigationModuleParam) {
      this.sdkComponentImpl = sdkComponentImpl;
      initialize(navigationModuleParam);
    }

    private void initialize(final NavigationModule navigationModuleParam) {
      // This navigation provider has to be assigned first: the next two lines read the field and
      // pass its current value, so moving them above this line would hand them null. Both of them
      // receive this same provider object.
      this.provideOnfidoNavigationProvider = DoubleCheck.provider(NavigatorFactory.create(navigationModuleParam, CaptureSchedulerModule.create()));
      this.provideNavigatorProvider = ProvideNavigatorFactory.create(navigationModuleParam, provideOnfidoNavigationProvider);
      this.provideNavigationManagerHolderProvider = NavigationFactory.create(navigationModuleParam, provideOnfidoNavigationProvider);
      // This depends on both navigation providers above, and the documents factory on the next
      // line depends on this one, so the order of these assignments must stay as it is.
      this.restrictedDocumentHostViewModelProvider = ViewModelDelegateFactory.create(provideNavigatorProvider, provideNavigationManagerHolderProvider, sdkComponentImpl.documentHostDependencyProvider, sdkComponentImpl.documentSelectionDependencyProvider, sdkComponentImpl.viewModelDependencyProvider, sdkComponentImpl.documentHostSecondaryDependencyProvider);
      this.factoryProvider = DocumentsViewModelFactory.create(restrictedDocumentHostViewModelProvider);
      this.restrictedDocumentSelectionViewModelProvider = SupportedDocumentsPresenterFactory.create(sdkComponentImpl.documentSelectionDependencyProvider);
    }

    private DocumentsFragment injectRestrictedDocumentHost(DocumentsFragment instance) {
      ActiveVideoCaptureActivityInjector.injectBaseDependency(instance, sdkComponentImpl.baseScreenDependency());
      // Unlike the other fragments, this one receives a factory taken from the provider at
      // injection time, not the provider itself, so each injection calls get() once.
      DocumentsViewModelMembersInjector.injectFactory(instance, factoryProvider.get());
      return instance;
    }

    private ContentFragment injectRestrictedDocumentSelection(ContentFragment instance) {
      // ContentFragment is the only fragment here that gets no base screen dependency; it is given
      // only its presenter provider.
      ContentFragmentMembersInjector.injectViewModelProvider(instance, restrictedDocumentSelectionViewModelProvider);
      return instance;
    }

    @Override
    public void inject(DocumentsFragment instance) {
      injectRestrictedDocumentHost(instance);
    }

    @Override
    public void inject(ContentFragment instance) {
      injectRestrictedDocumentSelection(instance);
    }
  }
}
