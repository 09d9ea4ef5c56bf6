package com.app.mobile.sdk.capture.core.di;

import android.content.Context;
import android.nfc.NfcAdapter;

import javax.inject.Provider;
import com.app.api.client.ApiFetcher;
import dagger.internal.DoubleCheck;
import com.app.mobile.sdk.capture.SdkConfig;
import com.app.sdk.flow.base.util.SystemClock;
import com.app.sdk.flow.base.util.ImageUtils;
import com.app.sdk.flow.base.util.DeviceMetadataProvider;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.upload.DocumentUploader;
import com.app.sdk.flow.base.analytics.IdentityInteractor;
import com.app.mobile.sdk.capture.document.supported.data.remote.RemoteSupportedDocumentsRepository;
import com.sdk.api.capture.validation.model.PostCaptureValidationsManager;
import com.sdk.api.capture.validation.model.BarcodeValidationSuspender;
import app.client.mobile.core.shared.platform.util.VideoCache;
import com.quanenix.android.sdk.core.internal.common.logger.LoggerHost;
import com.quanenix.android.sdk.core.internal.common.logger.LoggingConfigs;
import com.quanenix.android.sdk.core.internal.common.logger.RemoteLoggerTreeInjector;
import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsStore;
import com.sdk.android.client.core.internal.tracking.analytics.trackers.CaptureAnalyticsTracker;
import com.sdk.android.client.core.internal.tracking.analytics.trackers.NfcAnalyticsTracker;
import com.quanenix.android.sdk.capture.internal.nfc.NfcInteractorImpl;
import com.quanenix.android.sdk.capture.internal.nfc.NfcTimeouts;
import com.app.mobile.sdk.capture.internal.accessibility.AccessibilityStateProvider;
import com.app.client.android.common.core.accessibility.AccessibilityAnnouncer;
import com.sdk.mobile.vision.scanner.core.model.DocumentPositionUseCase;
import com.sdk.mobile.vision.scanner.core.model.DocumentProcessingUseCase;
import com.quanenix.android.sdk.core.features.validation.AppDependency;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p599e7ee7.ui.payload.SimCountryProvider;
import com.app.mobile.sdk.capture.internal.ui.documents.LocalSupportedDocumentsRepository;
import com.app.mobile.sdk.capture.internal.ui.documents.ViewPresenter;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p599e7ee7.ui.payload.SupportedDocumentsRepository;
import com.lorverel.android.sdk.core.internal.identity.IdentityManager;
import com.app.mobile.sdk.capture.core.di.network.ProofOfAddressApiFactory;
import com.app.platform.sdk.module.feature.permissions.PermissionsFragment;
import com.app.platform.sdk.module.feature.permissions.ViewMembersInjector;
import com.app.platform.sdk.module.feature.signing.PayloadSigner;
import com.app.platform.sdk.module.feature.signing.RequestSigningHelper;
import com.app.mobile.sdk.capture.ui.nfc.state.NfcViewModelInjector;
import com.app.mobile.sdk.capture.ui.nfc.state.NfcFragment;
import com.app.mobile.sdk.capture.ui.nfc.state.NfcViewModel;
import com.app.mobile.sdk.capture.ui.nfc.ScreenFragment;
import com.app.mobile.feature.core.ui.screens.ScreenFragmentInjector;
import cynotix.nfde45359.app.client.feature.ui.presenter.Presenter;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.proofofaddress.ProofOfAddressApi;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.injection.ImageStorageMembersInjector;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.injection.PhotoFragment;
import com.quanenix.mobile.sdk.core.ui.capture.factory.session.SessionHolder;
import com.app.mobile.sdk.capture.ui.camera.face.CapturePresenter;
import com.quanenix.mobile.sdk.core.ui.capture.factory.announcement.screen.ScreenPresenter;
import com.app.mobile.sdk.capture.ui.camera.face.liveness.ScreenInteractor;
import com.lorverel.sdk.core.face.ui.capture.factory.liveness.WidgetSession;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.factory.InjectTarget;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.factory.ContextTimer;
import com.app.mobile.sdk.capture.ui.camera.face.CaptureController;
import com.app.mobile.sdk.capture.ui.camera.face.PresenterMembersInjector;
import com.app.mobile.sdk.capture.ui.camera.UploadRepository;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.NfcPropertiesFetcher;
import com.sdk.app.android.core.ui.screen.PresenterHost;
import com.app.mobile.sdk.capture.ui.host.HostFragment;
import com.app.mobile.sdk.capture.ui.ActiveVideoCaptureActivityInjector;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.v627ab9fb.NativeDetector;
import com.dallavex.android.sdk.internal.detector.rectangle.InstanceFactoryF;
import com.dallavex.android.sdk.internal.detector.rectangle.RectDetector;
import com.dallavex.android.sdk.internal.detector.rectangle.DocumentRectDetector;
import com.app.mobile.sdk.workflow.internal.workflow.repository.local.WorkflowSupportedDocumentsRepository;

public final class ActiveVideoCaptureComponents {

  /**
   * Each create method builds a fresh object on every call, and so do the create methods it calls.
   * Whether two objects share a dependency depends only on the provider whose get() supplies it.
   */
  private static final class SdkComponentImpl extends AppComponent {
    private final ServiceModule sdkModule;

    private Provider<Context> provideSdkContext$onfido_capture_sdk_core_releaseProvider;

    private Provider<SdkConfig> provideOnfidoConfigProvider;

    private Provider<ApiFetcher> provideOnfidoFetcher$onfido_capture_sdk_core_releaseProvider;

    private Provider<DocumentUploader> onfidoApiServiceProvider;

    private Provider<LocalSupportedDocumentsRepository>
        onfidoSupportedDocumentsRepositoryProvider;

    private Provider<WorkflowSupportedDocumentsRepository>
        workflowSupportedDocumentsRepositoryProvider;

    private Provider<RemoteSupportedDocumentsRepository>
        remoteSupportedDocumentsRepositoryProvider;

    private Provider<SupportedDocumentsRepository> provideSupportedDocumentsRepository$onfido_capture_sdk_core_releaseProvider;

    private Provider<ProofOfAddressApi> provideProofOfAddressApi$onfido_capture_sdk_core_releaseProvider;

    private Provider<NfcViewModel.Factory> factoryProvider7;

    private Provider<AnalyticsStore> provideOnfidoAnalytics$onfido_capture_sdk_core_releaseProvider;

    private Provider<BarcodeValidationSuspender> provideBarcodeValidationSuspenderProvider;

    private Provider<AppDependency> provideRetainableValidationsResult$onfido_capture_sdk_core_releaseProvider;

    private Provider<NativeDetector> nativeDetectorProvider;

    private Provider<DeviceMetadataProvider> deviceMetadataProvider;

    private Provider<DocumentRectDetector> rectangleDetectorGoogleProvider;

    private Provider<LoggingConfigs> remoteLoggerTreeProvider;

    /**
     * Call this only after the config, fetcher and three repository provider fields are assigned.
     * The factories receive the field values as they stand at this call, so a field that is still
     * null here stays null inside them even if it is assigned later.
     */
    private void initRepositories(final ServiceModule sdkModule) {
      this.provideSupportedDocumentsRepository$onfido_capture_sdk_core_releaseProvider = SupportedDocumentsRepositoryFactory.create(sdkModule, onfidoSupportedDocumentsRepositoryProvider, workflowSupportedDocumentsRepositoryProvider, remoteSupportedDocumentsRepositoryProvider, SecondSingletonServiceProvider.create(), provideOnfidoConfigProvider);
      // This reads the fetcher provider field, so that field must already be assigned.
      this.provideProofOfAddressApi$onfido_capture_sdk_core_releaseProvider = ProofOfAddressApiFactory.create(provideOnfidoFetcher$onfido_capture_sdk_core_releaseProvider);
    }

    private PayloadSigner createPayloadSigner() {
      return new PayloadSigner(new RequestSigningHelper());
    }

    private UploadRepository createUploadRepository() {
      return new UploadRepository(onfidoApiServiceProvider.get());
    }

    private NfcAnalyticsTracker createNfcAnalyticsTracker() {
      return new NfcAnalyticsTracker(provideOnfidoAnalytics$onfido_capture_sdk_core_releaseProvider.get());
    }

    /**
     * The adapter is looked up from the SDK context every time an NFC interactor is created; it is
     * not cached in this class.
     */
    private NfcAdapter provideNfcAdapter() {
      return NfcUtils.Companion.getAdapter(provideSdkContext$onfido_capture_sdk_core_releaseProvider.get());
    }

    private NfcInteractorImpl createNfcInteractor() {
      // Each interactor gets its own NfcTimeouts, SystemClock and analytics tracker, so timing and
      // tracking state is never shared between interactors.
      return new NfcInteractorImpl(provideNfcAdapter(), CameraConfigProvider.provideDefaultEventSink(sdkModule), createNfcAnalyticsTracker(), new NfcTimeouts(), new SystemClock());
    }

    private AccessibilityStateProvider createAccessibilityStateProvider() {
      return new AccessibilityStateProvider(provideSdkContext$onfido_capture_sdk_core_releaseProvider.get());
    }

    private AccessibilityAnnouncer createAccessibilityAnnouncer() {
      return new AccessibilityAnnouncer(provideSdkContext$onfido_capture_sdk_core_releaseProvider.get());
    }

    private CaptureAnalyticsTracker createCaptureAnalyticsTracker() {
      return new CaptureAnalyticsTracker(provideOnfidoAnalytics$onfido_capture_sdk_core_releaseProvider.get(), createEventTracker());
    }

    private RectDetector createRectangleDetector() {
      // Both detector sources are passed as lazy wrappers, so neither is built until the rectangle
      // detector asks for it.
      return ServiceModuleFactory.provideRectangleDetector(sdkModule, provideSdkContext$onfido_capture_sdk_core_releaseProvider.get(), DoubleCheck.lazy(rectangleDetectorGoogleProvider), DoubleCheck.lazy(InstanceFactoryF.create()));
    }

    private ContextTimer createContextTimer() {
      return new ContextTimer(provideSdkContext$onfido_capture_sdk_core_releaseProvider.get(), new SystemClock());
    }

    private IdentityInteractor createIdentityInteractor() {
      // Each call builds a new IdentityInteractor, but the native detector and device metadata
      // come from providers and may be shared.
      return new IdentityInteractor(provideSdkContext$onfido_capture_sdk_core_releaseProvider.get(), nativeDetectorProvider.get(), deviceMetadataProvider.get());
    }

    private IdentityManager createIdentityManager() {
      // This builds its own IdentityInteractor, which is separate from the one
      // PostCaptureValidationsManager builds.
      return new IdentityManager(createIdentityInteractor(), SecondSingletonServiceProvider.provideSecondSingleton());
    }

    private CaptureController createCaptureController() {
      // Each controller gets a new IdentityManager, and with it a new IdentityInteractor.
      return new CaptureController(onfidoApiServiceProvider.get(), createIdentityManager(), createPayloadHelper(), createWorkflowStepFactory(), createCaptureSettings(), SchedulersFactory.provideScheduler(), createAnalyticsEventSink(), new SystemClock(), createResultReceiver());
    }

    private ScreenInteractor createScreenInteractor() {
      // The WidgetSession is created here, so each ScreenInteractor has its own session.
      return new ScreenInteractor(onfidoApiServiceProvider.get(), new WidgetSession());
    }

    private ScreenPresenter createScreenPresenter() {
      return new ScreenPresenter(createScreenInteractor(), createAccessibilityAnnouncer(), SchedulersFactory.provideScheduler());
    }

    private CapturePresenter createCapturePresenter() {
      // The accessibility provider and announcer are built separately here, and both read the same
      // SDK context.
      return new CapturePresenter(createLazyFaceDetectorSource(), new SessionHolder(), SchedulersFactory.provideScheduler(), createAccessibilityStateProvider(), createAccessibilityAnnouncer());
    }

    private ViewPresenter createViewPresenter() {
      return new ViewPresenter(createSupportedDocumentsRepository(), createAnalyticsTracker(), createSimCountryProvider(), SchedulersFactory.provideScheduler());
    }

    /**
     * Each inject method sets fields on the given instance and returns that same object, so a
     * caller can wrap construction in the call.
     */
    private LoggerHost injectLoggerHost(LoggerHost instance) {
      RemoteLoggerTreeInjector.injectRemoteLoggerTree(instance, remoteLoggerTreeProvider.get());
      return instance;
    }

    private PermissionsFragment injectPermissionsFragment(PermissionsFragment instance) {
      // The settings provider is set before the presenter dependencies. Each injection builds new
      // ones, so two fragments never share them through this method.
      ActiveVideoCaptureActivityInjector.setStorage(instance, createSettingsProvider());
      ViewMembersInjector.setPresenter(instance, createCaptureDependencies());
      return instance;
    }

    private Presenter createPresenter() {
      return new Presenter(createAnalyticsTracker());
    }

    private ScreenFragment injectScreenFragment(ScreenFragment instance) {
      ScreenFragmentInjector.injectScreenTracker(instance, createAnalyticsTracker());
      return instance;
    }

    private InjectTarget injectInjectTarget(InjectTarget instance) {
      ActiveVideoCaptureActivityInjector.setStorage(instance, createSettingsProvider());
      PresenterMembersInjector.injectPresenter(instance, createSdkConfigurator());
      return instance;
    }

    private NfcFragment injectNfcFragment(NfcFragment instance) {
      // The factory is taken from the provider when the fragment is injected, not when the view
      // model is created.
      NfcViewModelInjector.injectNfcViewModelFactory(instance, factoryProvider7.get());
      return instance;
    }

    private HostFragment injectHostFragment(HostFragment instance) {
      ActiveVideoCaptureActivityInjector.setStorage(instance, createSettingsProvider());
      PresenterHost.injectPresenter(instance, createHostPresenter());
      return instance;
    }

    private PhotoFragment injectPhotoFragment(PhotoFragment instance) {
      ActiveVideoCaptureActivityInjector.setStorage(instance, createSettingsProvider());
      // Each photo fragment gets its own ImageUtils.
      ImageStorageMembersInjector.setImageUtils(instance, new ImageUtils());
      return instance;
    }

    private SimCountryProvider createSimCountryProvider() {
      return new SimCountryProvider(provideTelephonyManager());
    }

    private NfcPropertiesFetcher createNfcPropertiesFetcher() {
      return new NfcPropertiesFetcher(onfidoApiServiceProvider.get());
    }

    private DocumentProcessingUseCase createDocumentProcessingUseCase() {
      // createDetectors() is called here and again in the post-capture manager, so the two hold
      // separate detector objects. The validations result and barcode suspender come from
      // providers and are shared only if those providers share them.
      return new DocumentProcessingUseCase(nativeDetectorProvider.get(), createDocumentsHandler(), createDetectors(), provideRetainableValidationsResult$onfido_capture_sdk_core_releaseProvider.get(), provideBarcodeValidationSuspenderProvider.get(), SchedulersFactory.provideScheduler(), SecondSingletonServiceProvider.provideSecondSingleton());
    }

    private PostCaptureValidationsManager createPostCaptureValidationsManager() {
      // This uses its own IdentityInteractor and detectors. The validations result and barcode
      // suspender are the same values the processing use case reads only when their providers
      // return a shared instance.
      return new PostCaptureValidationsManager(createIdentityInteractor(), createDetectors(), provideRetainableValidationsResult$onfido_capture_sdk_core_releaseProvider.get(), provideBarcodeValidationSuspenderProvider.get(), SecondSingletonServiceProvider.provideSecondSingleton());
    }

    private DocumentPositionUseCase createDocumentPositionUseCase() {
      return new DocumentPositionUseCase(createResourceProvider());
    }

    private VideoCache createVideoCache() {
      // A new VideoCache is built on every call, so any cached state lives only as long as its
      // holder.
      return new VideoCache(provideSdkContext$onfido_capture_sdk_core_releaseProvider.get());
    }
  }
}
