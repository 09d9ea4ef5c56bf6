package com.app.mobile.sdk.capture.core.di;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.common.moduleinstall.ModuleInstallClient;

import javax.inject.Provider;
import app.feature.data.remote.model.CaptureConfiguration;
import dagger.internal.DoubleCheck;
import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsStore;
import com.dallavex.android.sdk.capture.internal.navigation.Navigator;
import com.quanenix.android.sdk.capture.internal.navigation.manager.NavigationManagerHolder;
import com.quanenix.android.sdk.capture.internal.navigation.ScreenNavigator;
import com.quanenix.client.android.core.features.flows.motion.core.data.repository.CachedVideoSource;
import com.quanenix.android.sdk.capture.component.active.video.capture.data.repository.MotionCaptureUploader;
import com.quanenix.client.android.core.features.flows.motion.core.data.repository.DefaultVideoCaptureRepository;
import com.quanenix.android.sdk.capture.component.active.video.capture.data.repository.ActiveVideoCaptureRepositoryFactory;
import com.example.android.sdk.core.internal.feature.flow.core.data.remote.mapper.HttpErrorMapper;
import com.example.android.sdk.core.internal.feature.flow.core.data.remote.mapper.ResourceParserFactory;
import com.quanenix.client.android.core.features.flows.motion.core.data.repository.DataRepositoryFactory;
import com.app.feature.capture.sdk.liveness.flow.step.sdk.motion.mock.JsonParserFactory;
import com.app.feature.capture.sdk.liveness.flow.step.sdk.motion.mock.MockMotionCaptureService;
import com.app.feature.capture.sdk.liveness.flow.step.sdk.motion.remote.MotionCaptureApi;
import com.quanenix.android.sdk.capture.component.active.video.capture.data.remote.AVCGuidanceVideoApi;
import com.app.feature.capture.sdk.liveness.flow.step.sdk.motion.remote.MotionRequestFactory;
import com.quanenix.android.sdk.capture.component.active.video.capture.data.remote.MotionRemoteDataSource;
import com.quanenix.sdk.android.capture.internal.flow.motion.capture.di.module.MetadataFactory;
import com.quanenix.android.sdk.capture.component.active.video.capture.di.host.FaceDetectionModuleAvailabilityUseCaseFactory;
import com.quanenix.android.sdk.capture.component.active.video.capture.di.host.AvcGuidanceVideoApiFactory;
import com.quanenix.sdk.android.capture.internal.flow.motion.capture.di.module.NavigationFactory;
import com.quanenix.android.sdk.capture.component.active.video.capture.di.host.MotionDataSourceFactory;
import com.quanenix.sdk.android.capture.internal.flow.motion.capture.di.module.RemoteConfigFactory;
import com.quanenix.android.sdk.capture.component.active.video.capture.di.host.ResourcesFactory;
import com.quanenix.sdk.android.capture.internal.flow.motion.capture.di.module.NavigationStateFactory;
import com.quanenix.android.sdk.capture.component.active.video.capture.di.host.AvcHostComponent;
import com.quanenix.android.sdk.capture.component.active.video.capture.di.host.ModuleInstallClientFactory;
import com.quanenix.android.sdk.capture.component.active.video.capture.di.host.NavigatorFactory;
import com.quanenix.android.sdk.capture.component.active.video.capture.di.host.MotionApiFactory;
import com.dallavex.android.sdk.capture.component.motion.video.capture.di.camera.CameraComponent;
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation.AvcHostViewModel;
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation.AvcHostMembersInjector;
import com.quanenix.android.sdk.capture.component.active.video.capture.presentation.host.AvcHostViewModelDelegateFactory;
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation.AvcHostViewModelFactory;
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation.AvcComponentHost;
import com.quanenix.android.sdk.capture.ui.camera.face.capture.avc.error.UploadErrorFragment;
import com.quanenix.android.sdk.capture.ui.camera.face.capture.avc.error.ActivityAnalyticsInjector;
import com.example.android.sdk.capture.internal.flow.screens.capture.avc.upload.AvcUploadFragment;
import com.quanenix.android.sdk.capture.component.active.video.capture.presentation.upload.AVCUploadViewModelFactory;
import com.example.android.sdk.capture.internal.flow.screens.capture.avc.upload.UploadViewModel;
import com.quanenix.android.sdk.capture.component.active.video.capture.presentation.upload.AVCUploadFragmentInjector;
import com.dallavex.android.sdk.capture.internal.ui.face.capture.avc.fragment.FragmentAnalyticsInjector;
import com.dallavex.android.sdk.capture.internal.ui.face.capture.avc.fragment.AvcConfirmationFragment;
import com.quanenix.android.sdk.capture.internal.ui.face.capture.avc.dialog.NoFaceDetectedFragment;
import com.quanenix.android.sdk.capture.internal.ui.face.capture.avc.dialog.DialogAnalyticsInjector;
import com.dallavex.android.sdk.core.internal.features.video.core.avc.guidance.AvcIntroFragment;
import com.dallavex.android.sdk.core.internal.features.video.core.avc.guidance.GuidanceVideoInjector;
import com.quanenix.android.sdk.capture.component.active.video.capture.presentation.capture.guidance.headturn.HeadTurnGuidanceVideoViewModelImpl;
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.guidance.GuidanceVideoFactory;
import com.quanenix.android.sdk.capture.component.active.video.capture.domain.usecase.ActiveVideoUploadUseCase;
import cynotix.nfde45359.android.sdk.capture.features.face.detection.capture.detector.impl.ScheduledRepositoryFactory;
import cynotix.nfde45359.android.sdk.capture.features.face.detection.capture.detector.impl.FaceDetectionSource;
import com.quanenix.android.sdk.capture.motion.di.common.JsonConverterFactory;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.StorageMembersInjector;

/**
 * Generated dependency graph for the capture SDK; AVCHostComponentImpl below hangs off the
 * SDK-wide SdkComponentImpl.
 */
public final class DaggerSdkComponent {

  /** Dependency graph shared by the active video capture host and its screens. */
  private static final class AVCHostComponentImpl implements AvcHostComponent {

    /**
     * Parent graph that supplies context, analytics, storage, network clients and caches to every
     * binding here.
     */
    private final SdkComponentImpl sdkComponentImpl;

    /**
     * Self-reference handed to child component factories so that children resolve against this
     * host's providers instead of building their own.
     */
    private final AVCHostComponentImpl aVCHostComponentImpl = this;

    private Provider<Navigator> provideOnfidoNavigationProvider;

    private Provider<ScreenNavigator> provideNavigatorProvider;

    private Provider<NavigationManagerHolder> provideNavigationManagerHolderProvider;

    private Provider<ModuleInstallClient> provideModuleInstallClientProvider;

    private Provider<FaceDetectionSource> provideFaceDetectionModuleAvailabilityUseCaseProvider;

    private AvcHostViewModelDelegateFactory aVCHostViewModelProvider;

    private Provider<AvcHostViewModel.Factory> factoryProvider;

    private Provider<AVCGuidanceVideoApi> provideAVCGuidanceVideoApiProvider;

    private Provider<MockMotionCaptureService> motionDemoDataSourceProvider;

    private Provider<MotionRemoteDataSource> motionRemoteDataSourceProvider;

    private Provider<MotionCaptureApi> provideMotionApiProvider;

    private Provider<MotionCaptureUploader> provideMotionDataSourceProvider;

    private Provider<Resources> provideResourcesProvider;

    private Provider<DefaultVideoCaptureRepository> activeVideoCaptureRepositoryImplProvider;

    private Provider<HttpErrorMapper> throwableToErrorMessageMapperProvider;

    private Provider<ActiveVideoUploadUseCase> uploadActiveVideoCaptureUseCaseProvider;

    private Provider<UploadViewModel> aVCUploadViewModelProvider;

    private Provider<CaptureConfiguration.Motion.MotionVideoSettings> provideMotionVideoSettingsProvider;

    private Provider<CachedVideoSource> headTurnGuidanceVideoRepositoryImplProvider;

    private Provider<HeadTurnGuidanceVideoViewModelImpl> headTurnGuidanceVideoViewModelImplProvider;

    private AVCHostComponentImpl(SdkComponentImpl sdkComponentImpl) {
      this.sdkComponentImpl = sdkComponentImpl;

      // initialize must run before any inject or factory method, because every provider field is
      // null until it has been assigned.
      initialize();
    }

    /**
     * Order matters: each factory reads the provider fields at the moment it is created. Moving a
     * line above the field it uses passes null into that factory. For example, NavigationFactory
     * and NavigationStateFactory both take provideOnfidoNavigationProvider, so that field must be
     * assigned first.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      if ((1 & 1) == 0) {
      }

      // Wrapped in DoubleCheck.provider, and both navigation providers below receive this one
      // wrapped object, so they share a single source.
      this.provideOnfidoNavigationProvider = DoubleCheck.provider(NavigatorFactory.create(SchedulersFactory.create()));

      this.provideNavigatorProvider = NavigationFactory.create(provideOnfidoNavigationProvider);

      this.provideNavigationManagerHolderProvider = NavigationStateFactory.create(this.provideOnfidoNavigationProvider);

      this.provideModuleInstallClientProvider = ModuleInstallClientFactory.create(SdkComponentImpl.getContextProvider(sdkComponentImpl));

      // Availability depends on the module install client built from the parent context and on the
      // parent's face detector provider.
      this.provideFaceDetectionModuleAvailabilityUseCaseProvider = FaceDetectionModuleAvailabilityUseCaseFactory.create(provideModuleInstallClientProvider, SdkComponentImpl.getFaceDetectorProvider(sdkComponentImpl));

      // Assembled from this graph's navigation providers plus the parent's capture and analytics
      // providers; factoryProvider below wraps this delegate.
      this.aVCHostViewModelProvider = AvcHostViewModelDelegateFactory.create(provideNavigatorProvider, provideNavigationManagerHolderProvider, SdkComponentImpl.getCaptureProvider(sdkComponentImpl), SdkComponentImpl.getAnalyticsProvider(sdkComponentImpl), RemoteConfigProviderFactory.create(), provideFaceDetectionModuleAvailabilityUseCaseProvider, SchedulersFactory.create());

      this.factoryProvider = AvcHostViewModelFactory.create(aVCHostViewModelProvider);

      // Wrapped in DoubleCheck.provider; the guidance repository provider and
      // provideCachedVideoSource both read this field.
      this.provideAVCGuidanceVideoApiProvider = DoubleCheck.provider(AvcGuidanceVideoApiFactory.create(SdkComponentImpl.getRetrofitProvider(sdkComponentImpl)));

      this.motionDemoDataSourceProvider = JsonParserFactory.create(JsonConverterFactory.create());

      this.provideMotionApiProvider = DoubleCheck.provider(MotionApiFactory.create(SdkComponentImpl.getHttpClientProvider(sdkComponentImpl)));

      this.motionRemoteDataSourceProvider = MotionRequestFactory.create(provideMotionApiProvider, SdkComponentImpl.getMotionRequestProvider(sdkComponentImpl), MetadataFactory.create(), JsonConverterFactory.create());

      // Receives both the demo data source and the remote data source, along with the parent's
      // motion source provider that the factory uses to pick between them.
      this.provideMotionDataSourceProvider = DoubleCheck.provider(MotionDataSourceFactory.create(SdkComponentImpl.getMotionSourceProvider(sdkComponentImpl), motionDemoDataSourceProvider, motionRemoteDataSourceProvider));

      this.provideResourcesProvider = ResourcesFactory.create(SdkComponentImpl.getContextProvider(sdkComponentImpl));

      // Provider path for the error mapper. throwableToErrorMessageMapper builds the same type
      // directly, so a change to its inputs has to be made in both places.
      this.throwableToErrorMessageMapperProvider = ResourceParserFactory.create(JsonConverterFactory.create(), provideResourcesProvider);

      // Gets the same wrapped data source provider that provideActiveVideoCaptureRepository reads
      // with get().
      this.activeVideoCaptureRepositoryImplProvider = ActiveVideoCaptureRepositoryFactory.create(provideMotionDataSourceProvider, throwableToErrorMessageMapperProvider, SdkComponentImpl.getContextProvider(sdkComponentImpl));

      this.uploadActiveVideoCaptureUseCaseProvider = ScheduledRepositoryFactory.create(activeVideoCaptureRepositoryImplProvider, SchedulersFactory.create());

      this.aVCUploadViewModelProvider = AVCUploadViewModelFactory.create(uploadActiveVideoCaptureUseCaseProvider, SchedulersFactory.create(), SdkComponentImpl.getAnalyticsProvider(sdkComponentImpl));

      this.provideMotionVideoSettingsProvider = RemoteConfigFactory.create(RemoteConfigProviderFactory.create());

      this.headTurnGuidanceVideoRepositoryImplProvider = DataRepositoryFactory.create(SdkComponentImpl.getVideoSourceProvider(sdkComponentImpl), provideAVCGuidanceVideoApiProvider);

      this.headTurnGuidanceVideoViewModelImplProvider = GuidanceVideoFactory.create(headTurnGuidanceVideoRepositoryImplProvider, SchedulersFactory.create(), SdkComponentImpl.getGuidanceProvider(sdkComponentImpl));
    }

    @Override
    public CameraComponent.Factory activeVideoCaptureFragmentComponentFactory() {
      if ((1 & 1) == 0) {
      }
      // Returns a new factory on every call. Only the parent graph and this host are shared, not
      // any child state.
      return new CaptureComponentFactory(sdkComponentImpl, aVCHostComponentImpl);
    }

    /**
     * Returns a new repository on every call. The data source comes from
     * provideMotionDataSourceProvider; the error mapper and resources are built fresh each time.
     */
    private DefaultVideoCaptureRepository provideActiveVideoCaptureRepository() {
      if ((1 & 1) == 0) {
      }
      return new DefaultVideoCaptureRepository(provideMotionDataSourceProvider.get(), throwableToErrorMessageMapper(), (Context) SdkComponentImpl.getContextProvider(sdkComponentImpl).get());
    }

    private HttpErrorMapper throwableToErrorMessageMapper() {
      if ((1 & 1) == 0) {
      }
      return new HttpErrorMapper(JsonConverterFactory.provideJsonConverter(), provideResources());
    }

    private Resources provideResources() {
      if ((1 & 1) == 0) {
      }
      // Resources are taken from the parent context at call time, not cached in this graph.
      return ResourcesFactory.provideResources((Context) SdkComponentImpl.getContextProvider(sdkComponentImpl).get());
    }

    @Override
    public void inject(AvcComponentHost avcComponentHost) {
      if ((1 & 1) == 0) {
      }
      injectAvcComponentHost(avcComponentHost);
    }

    private AvcComponentHost injectAvcComponentHost(AvcComponentHost instance) {
      if ((1 & 1) == 0) {
      }
      // Storage is set first, then the fragment provider, then the view model factory taken from
      // factoryProvider at injection time.
      StorageMembersInjector.setStorage(instance, SdkComponentImpl.getStorage(sdkComponentImpl));
      AvcHostMembersInjector.injectFragmentProvider(instance, SdkComponentImpl.getFragmentProvider(sdkComponentImpl));
      AvcHostMembersInjector.injectFactory(instance, factoryProvider.get());
      return instance;
    }

    @Override
    public void inject(UploadErrorFragment uploadErrorFragment) {
      if ((1 & 1) == 0) {
      }
      injectUploadErrorFragment(uploadErrorFragment);
    }

    private UploadErrorFragment injectUploadErrorFragment(UploadErrorFragment instance) {
      if ((1 & 1) == 0) {
      }
      // The analytics store is fetched from the parent provider on each injection, not held in a
      // field here.
      ActivityAnalyticsInjector.injectAnalytics(instance, (AnalyticsStore) SdkComponentImpl.getAnalyticsProvider(sdkComponentImpl).get());
      return instance;
    }

    @Override
    public void inject(AvcUploadFragment avcUploadFragment) {
      if ((1 & 1) == 0) {
      }
      injectAvcUploadFragment(avcUploadFragment);
    }

    private AvcUploadFragment injectAvcUploadFragment(AvcUploadFragment instance) {
      if ((1 & 1) == 0) {
      }
      // Hands over the provider rather than an instance, so the fragment decides when a view model
      // is created and can obtain a new one later.
      AVCUploadFragmentInjector.injectViewModelProvider(instance, aVCUploadViewModelProvider);
      return instance;
    }

    @Override
    public void inject(AvcConfirmationFragment avcConfirmationFragment) {
      if ((1 & 1) == 0) {
      }
      injectAvcConfirmationFragment(avcConfirmationFragment);
    }

    private AvcConfirmationFragment injectAvcConfirmationFragment(
        AvcConfirmationFragment instance) {
      if ((1 & 1) == 0) {
      }
      FragmentAnalyticsInjector.injectAnalytics(instance, (AnalyticsStore) SdkComponentImpl.getAnalyticsProvider(sdkComponentImpl).get());
      return instance;
    }

    /**
     * Each call builds its own guidance view model and capture repository through the
     * direct-construction helpers below, not through the provider fields. Two injected intro
     * fragments therefore do not share them.
     */
    private AvcIntroFragment injectAvcIntroFragment(AvcIntroFragment instance) {
      if ((1 & 1) == 0) {
      }
      GuidanceVideoInjector.injectAnalytics(instance, (AnalyticsStore) SdkComponentImpl.getAnalyticsProvider(sdkComponentImpl).get());
      // Constructed directly rather than through headTurnGuidanceVideoViewModelImplProvider, so
      // the two paths must be kept in step when constructor arguments change.
      GuidanceVideoInjector.injectGuidanceVideoViewModel(instance, headTurnGuidanceVideoViewModelImpl());
      GuidanceVideoInjector.injectActiveVideoCaptureRepository(instance, provideActiveVideoCaptureRepository());
      GuidanceVideoInjector.injectSchedulersProvider(instance, SchedulersFactory.provideSchedulers());
      return instance;
    }

    private HeadTurnGuidanceVideoViewModelImpl headTurnGuidanceVideoViewModelImpl(
    ) {
      if ((1 & 1) == 0) {
      }
      // A new view model per call, with a new cached video source and a new schedulers instance
      // from SchedulersFactory.
      return new HeadTurnGuidanceVideoViewModelImpl(provideCachedVideoSource(), SchedulersFactory.provideSchedulers(), SdkComponentImpl.getStorage(sdkComponentImpl));
    }

    private CachedVideoSource provideCachedVideoSource() {
      if ((1 & 1) == 0) {
      }
      // Only the guidance video API is shared across calls; the CachedVideoSource itself is
      // created anew each time.
      return new CachedVideoSource(SdkComponentImpl.getVideoCache(sdkComponentImpl), provideAVCGuidanceVideoApiProvider.get());
    }

    private NoFaceDetectedFragment injectNoFaceDetectedFragment(NoFaceDetectedFragment instance) {
      if ((1 & 1) == 0) {
      }
      // Only analytics is injected into this dialog fragment; it takes nothing else from this
      // graph.
      DialogAnalyticsInjector.injectAnalytics(instance, (AnalyticsStore) SdkComponentImpl.getAnalyticsProvider(sdkComponentImpl).get());
      return instance;
    }
  }
}
