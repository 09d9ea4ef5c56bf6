package com.app.mobile.sdk.capture.core.di;

import android.content.Context;
import android.media.AudioManager;
import android.telephony.TelephonyManager;
import com.google.mlkit.vision.face.FaceDetector;

import javax.inject.Provider;
import com.app.network.fetch.config.ClientSettings;
import com.app.network.fetch.SdkFetcher;
import dagger.internal.DoubleCheck;
import com.app.sdk.flow.base.util.PreferencesStore;
import com.app.sdk.flow.base.util.ImageUtils;
import com.app.sdk.flow.base.util.SystemClock;
import com.app.sdk.flow.base.util.ResourceReader;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.upload.DocumentUploader;
import app.sdk.verification.document.model.details.DefaultStore;
import com.app.mobile.sdk.capture.token.TokenExpirationServiceConnector;
import com.app.mobile.sdk.capture.validation.DetectionPipeline;
import com.sdk.api.capture.validation.model.BarcodeValidationSuspender;
import app.client.mobile.core.shared.platform.util.VideoCache;
import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsStore;
import com.app.mobile.sdk.capture.internal.analytics.tracking.trackers.AnalyticsTracker;
import com.sdk.android.client.core.internal.tracking.analytics.trackers.PermissionsAnalytics;
import com.app.client.android.common.core.accessibility.AccessibilityAnnouncer;
import com.sdk.mobile.vision.scanner.core.model.AccessibilityCapture;
import com.app.mobile.sdk.capture.internal.assist.FaceCaptureHelper;
import com.quanenix.android.sdk.core.features.token.TokenHolder;
import com.quanenix.android.sdk.core.features.validation.AppDependency;
import com.app.mobile.sdk.capture.internal.validation.RetainableValidationsResult;
import com.app.mobile.sdk.capture.internal.validation.detectors.NativeDetectionValidator;
import com.app.mobile.sdk.capture.internal.validation.detectors.AsyncDetectionValidator;
import com.app.mobile.sdk.capture.internal.ui.documents.GetCurrentCountryCodeUseCase;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p599e7ee7.ui.payload.SupportedDocumentsRepository;
import com.lorverel.android.sdk.core.internal.performance.PerformanceAnalytics;
import com.quanenix.android.sdk.capture.internal.performance.trackers.NavigationTracker;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.r2552ab16.di.network.JsonProviderFactory;
import com.app.platform.sdk.module.feature.permissions.PermissionsManager;
import com.app.platform.sdk.module.feature.signing.PayloadHelper;
import com.app.platform.sdk.module.feature.storage.Storage;
import com.example.mobile.sdk.core.ui.nfc.state.NfcScreenInjector;
import com.app.mobile.sdk.capture.ui.nfc.state.NfcPresenter;
import com.app.mobile.sdk.capture.ui.nfc.state.NfcScreen;
import cynotix.nfde45359.app.client.feature.ui.presenter.PresenterMembersInjector;
import cynotix.nfde45359.app.client.feature.ui.presenter.PresenterView;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.proofofaddress.ProofOfAddressApi;
import com.app.mobile.sdk.capture.ui.camera.CapturePresenter;
import com.quanenix.mobile.sdk.core.ui.capture.factory.announcement.screen.ScreenPresenterInjector;
import com.quanenix.mobile.sdk.core.ui.capture.factory.announcement.screen.ScreenView;
import com.app.mobile.sdk.capture.ui.camera.factory.CaptureStepFactory;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CrashReportManager;
import com.app.mobile.sdk.capture.ui.CrashReportManagerInjector;
import com.app.mobile.sdk.capture.ui.bulletedmessage.BulletedMessageView;
import com.example.android.sdk.core.ui.bulletedmessage.PresenterInjector;
import com.app.mobile.sdk.capture.ui.bulletedmessage.Presenter;
import com.example.android.sdk.core.ui.bulletedmessage.PresenterDelegate;
import com.example.android.sdk.core.ui.consent.ConsentViewModel;
import com.example.android.sdk.core.ui.consent.UserConsentRepository;
import com.app.mobile.sdk.capture.ui.ActiveVideoCaptureActivityInjector;
import com.app.mobile.sdk.capture.detector.NativeDetector;
import com.dallavex.android.sdk.internal.detector.document.FaceTracker;
import com.dallavex.android.sdk.internal.detector.document.MlKitFaceTracker;
import com.dallavex.android.sdk.internal.detector.document.InstanceFactoryC;
import com.app.mobile.sdk.workflow.internal.workflow.supported.repository.WorkflowSupportedDocumentsRepository;

import retrofit2.Retrofit;

// Wires the SDK component implementation: it keeps the provider fields, builds the collaborators
// and injects them into the screens.
public final class DaggerSdkComponent {

    /**
     * Component body: long-lived collaborators are read through the provider fields, while every
     * create method builds a new object graph on each call and every inject method fills a screen
     * and returns the same instance.
     */
    private static final class SdkComponentImpl extends AppComponent {
        private Provider<PerformanceAnalytics> aggregatedPerformanceAnalyticsProvider;
        private Provider<AccessibilityAnnouncer> announcementServiceProvider;
        private Provider<MlKitFaceTracker> faceDetectorGoogleProvider;
        private Provider<Presenter.PresenterFactory> factoryProvider2;
        private Provider<NfcPresenter.NfcPresenterFactory> factoryProvider6;
        private Provider<VideoCache> fileCacheProvider;
        private Provider<GetCurrentCountryCodeUseCase> getCurrentCountryCodeUseCaseProvider;
        private Provider<NativeDetector> nativeDetectorProvider;
        private Provider<DocumentUploader> onfidoApiServiceProvider;
        private Provider<TokenHolder> onfidoTokenProvider;
        private Provider<PayloadHelper> payloadHelperProvider;
        private Provider<BarcodeValidationSuspender> provideBarcodeValidationSuspenderProvider;
        private Provider<FaceDetector> provideFaceDetectionModelProvider;
        private Provider<AnalyticsStore> provideOnfidoAnalytics$onfido_capture_sdk_core_releaseProvider;
        private Provider<SdkFetcher> provideOnfidoFetcher$onfido_capture_sdk_core_releaseProvider;
        private Provider<ProofOfAddressApi> provideProofOfAddressApi$onfido_capture_sdk_core_releaseProvider;
        private Provider<RetainableValidationsResult> provideRetainableValidationsResult$onfido_capture_sdk_core_releaseProvider;
        private Provider<Retrofit> provideRetrofit$onfido_capture_sdk_core_releaseProvider;
        private Provider<Context> provideSdkContext$onfido_capture_sdk_core_releaseProvider;
        private Provider<SupportedDocumentsRepository> provideSupportedDocumentsRepository$onfido_capture_sdk_core_releaseProvider;
        private Provider<ResourceReader> rawResourceReaderProvider;
        private Provider<PermissionsManager> runtimePermissionsManagerProvider;
        private Provider<NavigationTracker> screenLoadTrackerProvider;
        private Provider<AnalyticsTracker> screenTrackerProvider;
        private Provider<Storage> sharedPreferencesDataSourceProvider;
        private Provider<TokenExpirationServiceConnector> tokenExpirationServiceConnectorProvider;
        private Provider<UserConsentRepository> userConsentRepositoryProvider;
        private Provider<ConsentViewModel> userConsentViewModelProvider;
        private Provider<PreferencesStore> uuidProvider;
        private PresenterDelegate welcomePresenterProvider;
        private Provider<WorkflowSupportedDocumentsRepository> workflowSupportedDocumentsRepositoryProvider;
        /**
         * Self-reference kept as a field next to the providers; it always points at this
         * component.
         */
        private final SdkComponentImpl sdkComponentImpl = this;
        private final SdkModule sdkModule;

        /**
         * The provider fields have no initializer, so they stay null until the initialize calls
         * below assign them; any create or inject method run earlier would fail on get().
         */
        private SdkComponentImpl(SdkModule sdkModule) {
            // Assigned before initialize because the module factories called during setup and
            // later read this field.
            this.sdkModule = sdkModule;
            // Required bindings are set up first; initializeOptionalBindings runs after them, in
            // the order shown.
            initialize(sdkModule);
            initializeOptionalBindings(sdkModule);
        }

        /**
         * Settings are injected before the presenter; the same view object is handed back so the
         * caller can chain.
         */
        private PresenterView injectPresenterView(PresenterView presenterView) {
            if (1 == 0) {
                int i = 1 & 1;
            }
            ActiveVideoCaptureActivityInjector.injectSharedPreferencesDataSource(presenterView, createSettingsProvider());
            PresenterMembersInjector.injectPresenter(presenterView, createPermissionChecker());
            return presenterView;
        }

        private TelephonyManager createTelephonyManager() {
            if (1 == 0) {
                int i = 1 & 1;
            }
            // The context is fetched from its provider on each call, so the module builds a new
            // manager request every time.
            return TelephonyManagerFactory.provideTelephonyManager(sdkModule, provideSdkContext$onfido_capture_sdk_core_releaseProvider.get());
        }

        private NativeDetectionValidator createNativeDetectionValidator() {
            if (1 == 0) {
                int i = 1 & 1;
            }
            return new NativeDetectionValidator(nativeDetectorProvider.get());
        }

        private FaceTracker createFaceTracker() {
            if (1 == 0) {
                int i = 1 & 1;
            }
            // Both trackers go in as lazy handles rather than built objects, so this call creates
            // neither of them itself.
            return FaceTrackerFactory.provideFaceTracker(sdkModule,
                    provideSdkContext$onfido_capture_sdk_core_releaseProvider.get(),
                    DoubleCheck.lazy(faceDetectorGoogleProvider), DoubleCheck.lazy(InstanceFactoryC.create()));
        }

        /**
         * The SDK config is asked from the module on every injection, not cached by the component.
         */
        private CrashReportManager injectCrashReportManager(CrashReportManager crashReportManager) {
            if (1 == 0) {
                int i = 1 & 1;
            }
            CrashReportManagerInjector.injectPerformanceAnalytics(crashReportManager, aggregatedPerformanceAnalyticsProvider.get());
            CrashReportManagerInjector.injectSdkConfig(crashReportManager, SdkConfigFactory.provideSdkConfig(sdkModule));
            return crashReportManager;
        }

        private AudioManager createAudioManager() {
            if (1 == 0) {
                int i = 1 & 1;
            }
            return AudioManagerFactory.provideAudioManager(sdkModule, provideSdkContext$onfido_capture_sdk_core_releaseProvider.get());
        }

        private PermissionsAnalytics createPermissionsAnalytics() {
            if (1 == 0) {
                int i = 1 & 1;
            }
            return new PermissionsAnalytics(provideOnfidoAnalytics$onfido_capture_sdk_core_releaseProvider.get());
        }

        private CaptureStepFactory createCaptureStepFactory() {
            if (1 == 0) {
                int i = 1 & 1;
            }
            // Each step factory gets its own analytics sink and intro interactor, since both come
            // from create calls.
            return new CaptureStepFactory(createAnalyticsEventSink(), provideIntroInteractor(), SchedulersFactory.provideSchedulers());
        }

        private BulletedMessageView injectBulletedMessageView(BulletedMessageView bulletedMessageView) {
            if (1 == 0) {
                int i = 1 & 1;
            }
            ActiveVideoCaptureActivityInjector.injectSharedPreferencesDataSource(bulletedMessageView, createSettingsProvider());
            // The presenter factory comes from a provider field; whether views share one instance
            // depends on how that provider was set up.
            PresenterInjector.injectPresenterFactory(bulletedMessageView, factoryProvider2.get());
            return bulletedMessageView;
        }

        private AsyncDetectionValidator createAsyncDetectionValidator() {
            if (1 == 0) {
                int i = 1 & 1;
            }
            // Shares the detector provider with the native validator; whether both receive one
            // detector object depends on that provider's scope.
            return new AsyncDetectionValidator(nativeDetectorProvider.get(), DispatchersFactory.provideDispatchers());
        }

        private AccessibilityCapture createAccessibilityCapture() {
            if (1 == 0) {
                int i = 1 & 1;
            }
            // The camera preview and signing service are built fresh for every accessibility
            // capture.
            return new AccessibilityCapture(createCameraPreview(), SchedulersFactory.provideSchedulers(), nativeDetectorProvider.get(),
                    createSigningService(), provideSdkContext$onfido_capture_sdk_core_releaseProvider.get());
        }

        private FaceCaptureHelper createFaceCaptureHelper() {
            if (1 == 0) {
                int i = 1 & 1;
            }
            // Calls createFaceTracker again, so this helper does not reuse a tracker built
            // elsewhere unless the module factory returns the same one.
            return new FaceCaptureHelper(createFaceTracker(), SchedulersFactory.provideSchedulers());
        }

        private PayloadHelper createPayloadHelper() {
            if (1 == 0) {
                int i = 1 & 1;
            }
            // The JSON instance comes from a static factory and the payload config from the
            // module; only the document analytics is built here.
            return new PayloadHelper(createDocumentAnalytics(), JsonProviderFactory.provideJson(), PayloadConfigFactory.providePayloadConfig(sdkModule));
        }

        private ScreenView injectScreenView(ScreenView screenView) {
            if (1 == 0) {
                int i = 1 & 1;
            }
            // A new presenter instance is created for every screen view injected.
            ScreenPresenterInjector.injectPresenter(screenView, createPresenterInstance());
            return screenView;
        }

        private ClientSettings.Options createClientOptions() {
            if (1 == 0) {
                int i = 1 & 1;
            }
            return ClientOptionsFactory.provideClientOptions(sdkModule, DispatchersFactory.provideDispatchers());
        }

        private NfcScreen injectNfcScreen(NfcScreen nfcScreen) {
            if (1 == 0) {
                int i = 1 & 1;
            }
            // The presenter factory, announcement service and capture state are injected in this
            // order; the last two are new objects per screen.
            NfcScreenInjector.injectPresenterFactory(nfcScreen, factoryProvider6.get());
            NfcScreenInjector.injectAnnouncementService(nfcScreen, createAnnouncementService());
            NfcScreenInjector.injectCaptureState(nfcScreen, createCaptureState());
            return nfcScreen;
        }

        /**
         * Owns both a synchronous and an asynchronous validator; each is created on this call, not
         * shared with other pipelines.
         */
        private DetectionPipeline createDetectionPipeline() {
            if (1 == 0) {
                int i = 1 & 1;
            }
            // The dispatchers are asked from the static factory once per pipeline.
            return new DetectionPipeline(createNativeDetectionValidator(), createAsyncDetectionValidator(), DispatchersFactory.provideDispatchers());
        }

        private CapturePresenter createCapturePresenter() {
            if (1 == 0) {
                int i = 1 & 1;
            }
            // Argument order must match the presenter's constructor exactly; several types repeat
            // the detector, tracker and scheduler roles. Apart from the values read from provider
            // fields, every argument is a fresh object, so this presenter's capture state,
            // announcement service and tracker are not the ones given to the NFC screen or the
            // face capture helper.
            return new CapturePresenter(nativeDetectorProvider.get(), createWorkflowPresenter(), createAccessibilityCapture(), createFaceEventHandler(), createDetectionPipeline(),
                    createSessionStorage(), createFrameSource(), createDeviceInfo(), createFaceTracker(), createLivenessChecker(), new DefaultStore(), new ImageUtils(),
                    createScreenPresenter(), createCaptureOptions(), createPerformanceMonitor(), createCaptureState(), createFrameProcessor(), SchedulersFactory.provideSchedulers(),
                    createFaceCaptureHelper(), DispatchersFactory.provideDispatchers(), createAnnouncementService(), new AppDependency(),
                    provideRetainableValidationsResult$onfido_capture_sdk_core_releaseProvider.get(),
                    provideBarcodeValidationSuspenderProvider.get(), new SystemClock(), createDetectorConfig(), createCaptureSettings(),
                    createAnalyticsEventSink(), createResultReceiver());
        }
    }
}
