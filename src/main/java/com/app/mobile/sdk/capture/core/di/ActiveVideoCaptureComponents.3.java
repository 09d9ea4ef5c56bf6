package com.app.mobile.sdk.capture.core.di;

import android.content.Context;
import android.os.ResultReceiver;

import kotlinx.serialization.json.Json;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import com.app.mobile.sdk.CoreComponent;
import com.app.sdk.flow.base.util.ImageUtils;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.upload.DocumentUploader;
import app.sdk.verification.document.model.details.DefaultStore;
import com.app.mobile.sdk.capture.document.supported.data.remote.RemoteSupportedDocumentsRepository;
import com.sdk.api.capture.validation.model.ScreenFactory;
import com.sdk.api.capture.validation.model.RealTimeDocumentValidationsManager;
import com.sdk.api.capture.validation.model.OnDeviceValidationTransformer;
import com.app.mobile.sdk.capture.validation.ChallengeMembersInjector;
import com.sdk.api.capture.validation.model.ChallengeModel;
import com.quanenix.android.sdk.core.internal.common.logger.LoggerHost;
import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsStore;
import com.app.mobile.sdk.capture.internal.tracking.analytics.trackers.AnalyticsTracker;
import com.sdk.android.client.core.internal.tracking.analytics.trackers.FaceCaptureTracker;
import com.app.client.android.common.core.accessibility.DpConverter;
import com.quanenix.mobile.sdk.media.core.capture.camera.CameraXCamera;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p599e7ee7.ui.payload.ViewMembersInjector;
import com.app.mobile.sdk.capture.internal.ui.documents.LocalSupportedDocumentsRepository;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p599e7ee7.ui.payload.CountryFragmentFactory;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p599e7ee7.ui.payload.SupportedDocumentsRepository;
import com.lorverel.android.sdk.core.internal.performance.PerformanceAnalytics;
import com.quanenix.android.sdk.capture.internal.performance.trackers.NavigationTracker;
import com.app.mobile.sdk.capture.flow.video.host.capture.di.component.AvcHostComponent;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.r2552ab16.di.network.JsonProviderFactory;
import com.app.platform.sdk.module.feature.permissions.PermissionsFragment;
import com.app.platform.sdk.module.feature.permissions.PermissionsPresenter;
import com.app.platform.sdk.module.feature.permissions.PermissionsManager;
import com.app.platform.sdk.module.feature.storage.Storage;
import com.app.mobile.feature.core.ui.screens.DocumentCreationState;
import com.app.mobile.sdk.capture.ui.nfc.scan.NfcFragment;
import com.app.mobile.sdk.capture.ui.nfc.scan.NfcScreen;
import com.app.mobile.feature.core.ui.screens.NfcScanFailFragment;
import cynotix.nfde45359.app.client.feature.ui.presenter.PresenterView;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CaptureFragment;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.injection.PhotoFragment;
import com.app.mobile.sdk.capture.ui.camera.CaptureFragmentMembersInjector;
import com.app.sdk.flow.base.ui.capture.rx.DocumentCaptureFlow;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.factory.CaptureOutcome;
import com.app.mobile.sdk.capture.ui.camera.overlay.PreviewFragmentMembersInjector;
import com.quanenix.mobile.sdk.core.ui.capture.factory.announcement.screen.ScreenView;
import com.app.mobile.sdk.capture.ui.camera.overlay.liveness.LivenessOverlayViewMembersInjector;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.factory.LivenessOverlayView;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.factory.InjectTarget;
import com.lorverel.sdk.core.face.ui.capture.factory.liveness.AnnouncementWidget;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ProviderUpdateScreen;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CrashReportManager;
import com.app.mobile.sdk.capture.ui.SdkFragmentMembersInjector;
import com.app.mobile.sdk.capture.ui.message.BulletedMessageView;
import com.example.android.sdk.core.ui.consent.ViewModelHost;
import com.example.android.sdk.core.ui.consent.ConsentViewModel;
import com.example.android.sdk.core.ui.consent.ViewModelInjector;
import com.sdk.app.android.core.ui.screen.Presenter;
import com.sdk.app.android.core.ui.screen.PresenterHost;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.StorageMembersInjector;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.v627ab9fb.NativeDetector;
import com.valvono.mobile.android.sdk.detection.text.MrzDetector;
import com.app.mobile.sdk.capture.detection.face.DocumentDetector;
import com.app.mobile.sdk.capture.detection.barcode.BarcodeDetector;
import com.app.mobile.workflow.internal.workflow.repository.source.WorkflowSupportedDocumentsRepository;

/**
 * Holds the SDK-level dependency graph that injects the capture screens, views and hosts listed in
 * the inject overloads below.
 */
public final class ActiveVideoCaptureComponents {
  /**
   * Two kinds of binding live here. Provider fields yield whatever scope their provider has. The
   * create* methods build a new object on every call, so no two injection targets share those
   * instances.
   */
  private static final class SdkComponentImpl extends AppComponent {
    private Provider<PerformanceAnalytics> aggregatedPerformanceAnalyticsProvider;

    private Provider<CameraXCamera.CameraFactory> factoryProvider;

    private Provider<LivenessOverlayViewMembersInjector.Factory> factoryProvider3;

    private Provider<ScreenFactory.Factory> factoryProvider4;

    private Provider<NativeDetector> nativeDetectorProvider;

    private Provider<DocumentUploader> onfidoApiServiceProvider;

    private Provider<LocalSupportedDocumentsRepository> onfidoSupportedDocumentsRepositoryProvider;

    private Provider<BarcodeDetector> provideBarcodeDetector$onfido_capture_sdk_core_releaseProvider;

    private Provider<DocumentDetector> provideFaceOnDocumentDetector$onfido_capture_sdk_core_releaseProvider;

    private Provider<MrzDetector> provideMRZDetector$onfido_capture_sdk_core_releaseProvider;

    private Provider<AnalyticsStore> provideOnfidoAnalytics$onfido_capture_sdk_core_releaseProvider;

    private Provider<Context> provideSdkContext$onfido_capture_sdk_core_releaseProvider;

    private Provider<RemoteSupportedDocumentsRepository> remoteSupportedDocumentsRepositoryProvider;

    private Provider<NavigationTracker> screenLoadTrackerProvider;

    private Provider<ConsentViewModel> userConsentViewModelProvider;

    private Provider<WorkflowSupportedDocumentsRepository> workflowSupportedDocumentsRepositoryProvider;

    /**
     * This self reference is handed to HostComponentFactory, so host components built from it
     * resolve their bindings through this same graph.
     */
    private final ActiveVideoCaptureComponents.SdkComponentImpl sdkComponentImpl = this;

    private final SdkModule sdkModule;

    /**
     * Base-class members from SdkFragmentMembersInjector are set before the
     * CaptureFragment-specific ones. It returns the same instance it was given, now fully
     * populated.
     */
    private CaptureFragment injectCaptureFragment(CaptureFragment instance) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      SdkFragmentMembersInjector.setPerformanceAnalytics(instance, aggregatedPerformanceAnalyticsProvider.get());
      SdkFragmentMembersInjector.setSdkConfig(instance, ModuleServiceFactory.provideModuleService(sdkModule));
      // The controller, ImageUtils, announcement service, liveness config, device settings and
      // payload helper are all freshly built for this fragment.
      CaptureFragmentMembersInjector.injectCaptureController(instance, createCaptureController());
      CaptureFragmentMembersInjector.injectImageUtils(instance, new ImageUtils());
      CaptureFragmentMembersInjector.injectApiService(instance, onfidoApiServiceProvider.get());
      CaptureFragmentMembersInjector.injectAnnouncementService(instance, createAnnouncementService());
      CaptureFragmentMembersInjector.injectLivenessConfig(instance, createLivenessConfig());
      CaptureFragmentMembersInjector.injectSchedulers(instance, SchedulersFactory.provideSchedulers());
      // The camera factory and screen load tracker come from providers, so they follow those
      // providers' scope rather than being per-fragment.
      CaptureFragmentMembersInjector.injectCameraFactory(instance, factoryProvider.get());
      CaptureFragmentMembersInjector.injectScreenLoadTracker(instance, screenLoadTrackerProvider.get());
      CaptureFragmentMembersInjector.injectSecondSingletonService(instance, SecondSingletonServiceProvider.provideSecondSingletonService());
      CaptureFragmentMembersInjector.injectDeviceSettings(instance, createDeviceSettings());
      CaptureFragmentMembersInjector.injectPayloadHelper(instance, createPayloadHelper());
      return instance;
    }

    // Only the native detector is resolved eagerly; the other detectors are created on first use.
    private OnDeviceValidationTransformer createDetectors() {
      if (1 == 0) {
        int i = 1 & 1;
      }
      return new OnDeviceValidationTransformer(nativeDetectorProvider.get(),
          DoubleCheck.lazy(provideMRZDetector$onfido_capture_sdk_core_releaseProvider),
          DoubleCheck.lazy(provideBarcodeDetector$onfido_capture_sdk_core_releaseProvider),
          DoubleCheck.lazy(provideFaceOnDocumentDetector$onfido_capture_sdk_core_releaseProvider));
    }

    private ResultReceiver createResultReceiver() {
      if (1 == 0) {
        int i = 1 & 1;
      }
      // The module is read once and used both as receiver and as the source of the module service
      // argument.
      SdkModule sdkModule = this.sdkModule;
      return sdkModule.provideResultReceiver(ModuleServiceFactory.provideModuleService(sdkModule));
    }

    private PermissionsPresenter createPermissionsPresenter() {
      if (1 == 0) {
        int i = 1 & 1;
      }
      // Each presenter gets its own PermissionsManager, which in turn gets its own Storage.
      return new PermissionsPresenter(createPermissionsManager(), createPermissionsTracker());
    }

    private DocumentCaptureFlow createDocumentCaptureFlow() {
      if (1 == 0) {
        int i = 1 & 1;
      }
      // This uses the same native detector provider as createDetectors and nativeDetector(). A new
      // DefaultStore is created for every flow.
      return new DocumentCaptureFlow(nativeDetectorProvider.get(), new DefaultStore(), SchedulersFactory.provideSchedulers());
    }

    private DpConverter createDpConverter() {
      if (1 == 0) {
        int i = 1 & 1;
      }
      return new DpConverter(provideSdkContext$onfido_capture_sdk_core_releaseProvider.get());
    }

    private RealTimeDocumentValidationsManager createRealTimeDocumentValidationsManager() {
      if (1 == 0) {
        int i = 1 & 1;
      }
      return new RealTimeDocumentValidationsManager(createDocumentValidations());
    }

    /**
     * The consent view model is injected as a Provider rather than an instance, so resolving it is
     * left to the host.
     */
    private ViewModelHost injectViewModelHost(ViewModelHost instance) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      // Storage is injected before the view model provider.
      StorageMembersInjector.injectStorage(instance, createStorage());
      ViewModelInjector.injectViewModelProvider(instance, userConsentViewModelProvider);
      return instance;
    }

    private Presenter createPresenter() {
      if (1 == 0) {
        int i = 1 & 1;
      }
      // The face capture tracker is new per presenter. The screen load tracker comes from its
      // shared provider.
      return new Presenter(createFaceCaptureTracker(), screenLoadTrackerProvider.get());
    }

    private CountryFragmentFactory injectCountryFragmentFactory(CountryFragmentFactory instance) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      // Storage is set before the presenter; each factory receives its own Storage and country
      // presenter.
      StorageMembersInjector.injectStorage(instance, createStorage());
      ViewMembersInjector.injectPresenter(instance, createCountryPresenter());
      return instance;
    }

    private AnalyticsTracker createAnalyticsTracker() {
      if (1 == 0) {
        int i = 1 & 1;
      }
      // This draws on the same analytics provider as createFaceCaptureTracker, so both trackers
      // report into whatever AnalyticsStore that provider supplies.
      return new AnalyticsTracker(provideOnfidoAnalytics$onfido_capture_sdk_core_releaseProvider.get(),
          SecondSingletonServiceProvider.provideSecondSingletonService());
    }

    private CaptureOutcome injectCaptureOutcome(CaptureOutcome instance) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      // The injection order is storage, then preview presenter, then view factory. The presenter
      // is new for each CaptureOutcome.
      StorageMembersInjector.injectStorage(instance, createStorage());
      PreviewFragmentMembersInjector.injectPresenter(instance, createPreviewPresenter());
      // This view factory provider is also used for InjectTarget, so both targets get their
      // factory from the same source.
      PreviewFragmentMembersInjector.injectViewFactory(instance, factoryProvider3.get());
      return instance;
    }

    private ChallengeModel injectChallengeModel(ChallengeModel instance) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      // Only the screen factory is injected; ChallengeModel needs nothing else from this graph.
      ChallengeMembersInjector.injectScreenFactory(instance, factoryProvider4.get());
      return instance;
    }

    private FaceCaptureTracker createFaceCaptureTracker() {
      if (1 == 0) {
        int i = 1 & 1;
      }
      return new FaceCaptureTracker(provideOnfidoAnalytics$onfido_capture_sdk_core_releaseProvider.get());
    }

    private PermissionsManager createPermissionsManager() {
      if (1 == 0) {
        int i = 1 & 1;
      }
      // The permissions manager reads the same SDK Context as applicationContext().
      return new PermissionsManager(provideSdkContext$onfido_capture_sdk_core_releaseProvider.get(), createStorage());
    }

    private InjectTarget injectInjectTarget(InjectTarget instance) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      // The view factory is set before the liveness overlay presenter, which is built fresh for
      // each target.
      LivenessOverlayView.injectViewFactory(instance, factoryProvider3.get());
      LivenessOverlayView.injectPresenter(instance, createLivenessOverlayPresenter());
      return instance;
    }

    /**
     * This builds a new Storage on every call. Every Storage built here pairs the SDK Context with
     * the Json parser from JsonProviderFactory, the same source that getJsonParser() returns.
     */
    private Storage createStorage() {
      if (1 == 0) {
        int i = 1 & 1;
      }
      return new Storage(provideSdkContext$onfido_capture_sdk_core_releaseProvider.get(),
          JsonProviderFactory.provideJson());
    }

    private SupportedDocumentsRepository createSupportedDocumentsRepository() {
      if (1 == 0) {
        int i = 1 & 1;
      }
      // All three repositories are passed as providers, so none is resolved here. The choice
      // between them is made in provideSupportedDocumentsRepository using the module and module
      // service.
      return SupportedDocumentsRepositoryFactory.provideSupportedDocumentsRepository(sdkModule, onfidoSupportedDocumentsRepositoryProvider,
          workflowSupportedDocumentsRepositoryProvider, remoteSupportedDocumentsRepositoryProvider,
          SecondSingletonServiceProvider.provideSecondSingletonService(), ModuleServiceFactory.provideModuleService(sdkModule));
    }

    @Override
    public Context applicationContext() {
      if (1 == 0) {
        int i = 1 & 1;
      }
      // This is the same Context that backs Storage, DpConverter and PermissionsManager in this
      // graph.
      return provideSdkContext$onfido_capture_sdk_core_releaseProvider.get();
    }

    @Override
    public AvcHostComponent.Factory avcHostComponentFactory$onfido_capture_sdk_core_release() {
      if (1 == 0) {
        int i = 1 & 1;
      }
      // Each call returns a new factory bound to this component.
      return new HostComponentFactory(sdkComponentImpl, null);
    }

    @Override
    public CoreComponent flowConfig() {
      if (1 == 0) {
        int i = 1 & 1;
      }
      // The flow configuration comes straight from the module each time; nothing is cached here.
      return sdkModule.provideFlowConfig();
    }

    @Override
    public Json getJsonParser() {
      if (1 == 0) {
        int i = 1 & 1;
      }
      // Each call goes back to JsonProviderFactory; this component does not hold a parser field.
      return JsonProviderFactory.provideJson();
    }

    /**
     * Each inject overload delegates to the matching inject* method and ignores the returned
     * instance, because the target is populated in place.
     */
    @Override
    public void inject$onfido_capture_sdk_core_release(ChallengeModel challengeModel) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      injectChallengeModel(challengeModel);
    }

    @Override
    public void inject$onfido_capture_sdk_core_release(LoggerHost loggerHost) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      // Log-host injection is handled by injectLoggerHost; this overload only forwards the target.
      injectLoggerHost(loggerHost);
    }

    @Override
    public void inject$onfido_capture_sdk_core_release(CountryFragmentFactory countryFragmentFactory) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      injectCountryFragmentFactory(countryFragmentFactory);
    }

    @Override
    public void inject$onfido_capture_sdk_core_release(PermissionsFragment fragment) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      injectPermissionsFragment(fragment);
    }

    @Override
    public void inject$onfido_capture_sdk_core_release(DocumentCreationState documentCreationState) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      // Document creation state targets are populated by injectDocumentCreationState.
      injectDocumentCreationState(documentCreationState);
    }

    @Override
    public void inject$onfido_capture_sdk_core_release(NfcFragment fragment) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      // NfcFragment and NfcScreen go through separate inject* methods even though both belong to
      // the NFC scan screens.
      injectNfcFragment(fragment);
    }

    @Override
    public void inject$onfido_capture_sdk_core_release(NfcScreen nfcScreen) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      injectNfcScreen(nfcScreen);
    }

    @Override
    public void inject$onfido_capture_sdk_core_release(NfcScanFailFragment fragment) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      injectNfcScanFailFragment(fragment);
    }

    @Override
    public void inject$onfido_capture_sdk_core_release(PresenterView presenterView) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      injectPresenterView(presenterView);
    }

    @Override
    public void inject$onfido_capture_sdk_core_release(CaptureFragment fragment) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      // This forwards to injectCaptureFragment, which wires base fragment members first.
      injectCaptureFragment(fragment);
    }

    @Override
    public void inject$onfido_capture_sdk_core_release(PhotoFragment fragment) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      injectPhotoFragment(fragment);
    }

    @Override
    public void inject$onfido_capture_sdk_core_release(CaptureOutcome captureOutcome) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      injectCaptureOutcome(captureOutcome);
    }

    @Override
    public void inject$onfido_capture_sdk_core_release(ScreenView screenView) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      injectScreenView(screenView);
    }

    @Override
    public void inject$onfido_capture_sdk_core_release(InjectTarget injectTarget) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      injectInjectTarget(injectTarget);
    }

    @Override
    public void inject$onfido_capture_sdk_core_release(AnnouncementWidget announcementWidget) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      injectAnnouncementWidget(announcementWidget);
    }

    @Override
    public void inject$onfido_capture_sdk_core_release(ProviderUpdateScreen providerUpdateScreen) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      injectProviderUpdateScreen(providerUpdateScreen);
    }

    @Override
    public void inject$onfido_capture_sdk_core_release(CrashReportManager crashReportManager) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      injectCrashReportManager(crashReportManager);
    }

    @Override
    public void inject$onfido_capture_sdk_core_release(BulletedMessageView bulletedMessageView) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      injectBulletedMessageView(bulletedMessageView);
    }

    @Override
    public void inject$onfido_capture_sdk_core_release(ViewModelHost viewModelHost) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      // The consent view model arrives as a provider, so calling this does not create a view model
      // yet.
      injectViewModelHost(viewModelHost);
    }

    @Override
    public void inject$onfido_capture_sdk_core_release(PresenterHost presenterHost) {
      if (1 == 0) {
        int i = 1 & 1;
      }
      injectPresenterHost(presenterHost);
    }

    @Override
    public NativeDetector nativeDetector() {
      if (1 == 0) {
        int i = 1 & 1;
      }
      // This returns the detector from the same provider that createDetectors and
      // createDocumentCaptureFlow use.
      return nativeDetectorProvider.get();
    }
  }
}
