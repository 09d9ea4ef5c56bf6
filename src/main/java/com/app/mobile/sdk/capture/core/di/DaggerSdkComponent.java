package com.app.mobile.sdk.capture.core.di;

import android.content.Context;
import android.nfc.NfcAdapter;
import android.os.ResultReceiver;
import android.telephony.TelephonyManager;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.face.FaceDetector;

import javax.inject.Provider;
import com.app.api.client.ApiFetcher;
import app.core.network.auth.token.AuthToken;
import com.app.api.client.RemoteApi;
import cynotix.nfde45359.j81ed9c9c.e5c032c39.ErrorParser;
import com.app.mobile.sdk.capture.SdkConfig;
import com.app.sdk.flow.base.util.DeviceMetadataProvider;
import com.app.sdk.flow.base.util.ResourceReader;
import com.app.mobile.sdk.capture.network.error.ErrorHandler;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.upload.DocumentUploader;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.upload.SardineExecutor;
import com.app.sdk.flow.base.analytics.IdentityInteractor;
import sdk.core.internal.fingerprint.device.signals.SignalExtractor;
import sdk.core.internal.fingerprint.device.signals.SignalFactory;
import com.app.mobile.sdk.capture.documents.supported.data.local.source.AllDocumentsLocalDataSourceImpl;
import com.app.mobile.sdk.capture.documents.supported.data.repository.RemoteSupportedDocumentsRepository;
import com.app.sdk.core.data.documents.repository.supported.remote.di.ApiDocumentLoader;
import com.app.mobile.sdk.capture.documents.supported.data.remote.source.AllDocumentsDataSource;
import com.app.sdk.core.data.documents.repository.supported.remote.di.SupportedDocumentsApi;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.e02b85306.ze108e71e.o7772a2e2.i473c1d10.SupportedDocumentsSyncUseCase;
import com.sdk.api.capture.validation.model.CaptureValidationBubblePresenter;
import com.sdk.api.capture.validation.model.ScreenFactory;
import com.sdk.api.capture.validation.model.BarcodeValidationSuspender;
import app.client.mobile.core.shared.model.EnterpriseFeaturesHolder;
import app.client.mobile.core.shared.platform.util.VideoCache;
import com.sdk.core.internal.analytics.logging.remote.api.logger.LogService;
import com.app.mobile.sdk.capture.internal.common.logger.LoggerRepository;
import com.quanenix.android.sdk.core.internal.common.logger.LoggingConfigs;
import com.app.mobile.sdk.capture.internal.common.logger.LogMapper;
import app.client.mobile.core.shared.platform.util.SessionId;
import app.sdk.core.feature.data.remote.api.config.model.AnalyticsApi;
import com.app.mobile.sdk.capture.internal.domain.analytics.AnalyticsTracker;
import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsStore;
import com.sdk.android.client.core.internal.tracking.analytics.mapper.PublicEventMapper;
import com.sdk.android.client.core.internal.tracking.analytics.ApplicantInfoExtractor;
import com.app.mobile.sdk.capture.internal.domain.analytics.AnalyticsMapper;
import com.app.mobile.sdk.capture.internal.domain.analytics.trackers.ScreenTracker;
import com.sdk.android.client.core.internal.tracking.analytics.trackers.FlowTracker;
import com.sdk.android.client.core.internal.tracking.analytics.trackers.NfcAnalyticsTracker;
import com.sdk.android.client.core.internal.tracking.analytics.trackers.FaceCaptureTracker;
import com.quanenix.android.sdk.capture.internal.nfc.NfcInteractorImpl;
import com.quanenix.android.sdk.capture.internal.nfc.PassportReader;
import com.app.client.android.common.core.accessibility.AccessibilityAnnouncer;
import com.quanenix.mobile.sdk.media.core.capture.camera.CameraXCamera;
import com.quanenix.mobile.sdk.media.core.capture.camera.PhotoCapture;
import com.quanenix.mobile.sdk.media.core.capture.camera.CameraX;
import com.quanenix.mobile.sdk.media.core.capture.camera.VideoRecorder;
import com.quanenix.android.sdk.core.features.token.TokenHolder;
import com.quanenix.android.sdk.core.features.validation.AppDependency;
import com.dallavex.android.sdk.capture.internal.config.SdkConfigRepository;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p599e7ee7.ui.payload.SimCountryProvider;
import com.app.mobile.sdk.capture.internal.ui.payload.DefaultSupportedDocumentsRepository;
import com.app.mobile.sdk.capture.internal.ui.payload.SupportedDocumentsRepository;
import com.lorverel.android.sdk.core.internal.identity.IdentityManager;
import com.lorverel.android.sdk.core.internal.performance.network.PerformanceAnalyticsNetwork;
import com.lorverel.android.sdk.core.internal.performance.network.PerformanceAnalyticsApi;
import com.lorverel.android.sdk.core.internal.performance.network.PerformanceAnalyticsRepository;
import com.lorverel.android.sdk.core.internal.performance.PerformanceAnalytics;
import com.quanenix.android.sdk.capture.internal.performance.trackers.NavigationTracker;
import com.lorverel.android.sdk.core.internal.performance.PerformanceAnalyticsImpl;
import com.app.platform.sdk.module.feature.permissions.PermissionsManager;
import com.app.platform.sdk.module.feature.signing.PayloadSigner;
import com.app.platform.sdk.module.feature.signing.PayloadHelper;
import com.app.platform.sdk.module.feature.storage.Storage;
import com.app.mobile.feature.core.ui.screens.NfcDataRepository;
import com.app.mobile.feature.core.ui.screens.NfcHostViewModel;
import com.example.mobile.sdk.core.ui.nfc.state.NfcScanPresenter;
import com.example.mobile.sdk.core.ui.nfc.state.NfcScanFactory;
import com.example.mobile.sdk.core.ui.nfc.state.NfcFlowController;
import com.example.mobile.sdk.core.ui.nfc.state.NfcCanEntryViewModel;
import com.app.mobile.feature.core.ui.screens.NfcPermissionViewModel;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.proofofaddress.ProofOfAddressApi;
import com.lorverel.sdk.core.face.ui.capture.factory.liveness.AnnouncementWidget;
import com.lorverel.sdk.core.face.ui.capture.factory.liveness.AnnouncementWidgetBuilder;
import com.example.identity.sdk.core.ui.capture.factory.video.LivenessApi;
import com.app.mobile.sdk.capture.ui.FlowPresenterFactory;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.FlowPresenter;
import com.example.android.sdk.core.ui.bulletedmessage.Presenter;
import com.app.mobile.sdk.capture.ui.PresenterInitializer;
import app.sdk.core.presentation.flow.ui.consent.data.ApplicantConsentApi;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.v627ab9fb.NativeDetector;
import com.valvono.mobile.android.sdk.detection.text.MrzDetector;
import com.dallavex.android.sdk.internal.detector.document.FaceOnDocumentDetectorGoogle;
import com.dallavex.android.sdk.internal.detector.document.MlKitFaceTracker;
import com.app.mobile.sdk.capture.detection.face.DocumentDetector;
import com.dallavex.android.sdk.internal.detector.rectangle.DocumentRectDetector;
import com.dallavex.android.sdk.core.detector.document.BarcodeDocumentDetector;
import com.app.mobile.sdk.capture.detection.barcode.BarcodeDetector;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * This class builds the SDK's object graph. It is final and its constructor is private, so
 * builder() is the only way in from outside.
 */
public final class DaggerSdkComponent {

  /**
   * This blocks instantiation, because the class is used only through its static builder() and its
   * nested types.
   */
  private DaggerSdkComponent() {}

  /**
   * Each call creates a separate Builder, so two callers never configure the same one.
   */
  public static Builder builder() {
    if (1 == 0) {
      int i = 1 & 1;
    }
    return new Builder(null);
  }

  /**
   * This class is private and nested, so code outside DaggerSdkComponent can reach it only through
   * the AppComponent type it extends.
   */
  private static final class SdkComponentImpl extends AppComponent {

    /**
     * This field supplies the PerformanceAnalytics interface, while
     * performanceAnalyticsImplProvider supplies PerformanceAnalyticsImpl. They are separate
     * providers, so nothing here makes them yield the same instance. Change both together if one
     * implementation must back both types.
     */
    private Provider<PerformanceAnalytics> aggregatedPerformanceAnalyticsProvider;

    private Provider<AllDocumentsLocalDataSourceImpl> allDocumentsLocalDataSourceImplProvider;

    /**
     * The name says data source, but the declared type is ApiDocumentLoader. The
     * AllDocumentsDataSource type is held by provideAllDocumentsDataSourceProvider.
     */
    private Provider<ApiDocumentLoader> allDocumentsRemoteDataSourceImplProvider;

    private Provider<AccessibilityAnnouncer> announcementServiceProvider;

    /**
     * This supplies a BarcodeDocumentDetector. The ML Kit BarcodeScanner and the BarcodeDetector
     * come from their own provider fields, so three distinct barcode types live in this graph.
     */
    private Provider<BarcodeDocumentDetector> barcodeDetectorGoogleProvider;

    /**
     * This field holds a CameraX object itself, not a Provider, despite its name. Every reader of
     * the field shares this one reference. The same holds for the other fields below that are
     * declared with a bare type rather than Provider<T>.
     */
    private CameraX cameraXProvider;

    private Provider<PhotoCapture> cameraXTakePictureUseCaseProvider;

    private Provider<VideoRecorder> cameraXTakeVideoUseCaseProvider;

    private CaptureValidationBubblePresenter captureValidationBubblePresenterProvider;

    private Provider<PayloadSigner> cryptographyProvider;

    private Provider<DeviceMetadataProvider> deviceMetadataProvider;

    /**
     * The name says face detector, but this supplies an MlKitFaceTracker. The ML Kit FaceDetector
     * model comes from provideFaceDetectionModelProvider, and the two types are not
     * interchangeable.
     */
    private Provider<MlKitFaceTracker> faceDetectorGoogleProvider;

    private Provider<FaceOnDocumentDetectorGoogle> faceOnDocumentDetectorGoogleProvider;

    /**
     * The numbers on factoryProvider through factoryProvider7 say nothing about what each one
     * builds or in what order. Only the declared Factory type tells them apart, so match on the
     * type when wiring or replacing one.
     */
    private Provider<CameraXCamera.Factory> factoryProvider;

    private Provider<Presenter.Factory> factoryProvider2;

    private Provider<AnnouncementWidget.Factory> factoryProvider3;

    private Provider<ScreenFactory.Factory> factoryProvider4;

    private Provider<NfcPermissionViewModel.Factory> factoryProvider5;

    private Provider<NfcFlowController.Factory> factoryProvider6;

    private Provider<NfcScanFactory.Factory> factoryProvider7;

    private Provider<VideoCache> fileCacheProvider;

    private Provider<FlowTracker> flowTrackerProvider;

    private Provider<SimCountryProvider> getCurrentCountryCodeUseCaseProvider;

    private Provider<SupportedDocumentsSyncUseCase> getSupportedDocumentsUseCaseProvider;

    private Provider<IdentityInteractor> identityInteractorProvider;

    /**
     * The name says repository, but the declared type is AnalyticsTracker. Go by the type when
     * looking up what uses it.
     */
    private Provider<AnalyticsTracker> inhouseAnalyticsRepositoryProvider;

    private AnnouncementWidgetBuilder livenessChallengesDrawerProvider;

    private Provider<FaceCaptureTracker> livenessTrackerProvider;

    private Provider<LoggerRepository> loggerRepositoryProvider;

    private Provider<NativeDetector> nativeDetectorProvider;

    private NfcCanEntryViewModel nfcCanEntryViewModelProvider;

    private Provider<NfcDataRepository> nfcDataRepositoryProvider;

    private NfcHostViewModel nfcHostViewModelProvider;

    private Provider<NfcInteractorImpl> nfcInteractorImplProvider;

    private NfcScanPresenter nfcScanPresenterProvider;

    private Provider<NfcAnalyticsTracker> nfcTrackerProvider;

    private Provider<AnalyticsMapper> onfidoAnalyticsMapperProvider;

    private Provider<DocumentUploader> onfidoApiServiceProvider;

    private Provider<LogMapper> onfidoLogMapperProvider;

    private Provider<PresenterInitializer> onfidoPresenterInitializerProvider;

    private FlowPresenterFactory onfidoPresenterProvider;

    /**
     * This field supplies the concrete DefaultSupportedDocumentsRepository. The
     * SupportedDocumentsRepository interface comes from a different provider field, and nothing
     * here ties the two to one instance.
     */
    private Provider<DefaultSupportedDocumentsRepository> onfidoSupportedDocumentsRepositoryProvider;

    private Provider<TokenHolder> onfidoTokenProvider;

    private Provider<PayloadHelper> payloadHelperProvider;

    private Provider<PerformanceAnalyticsImpl> performanceAnalyticsImplProvider;

    private Provider<PerformanceAnalyticsRepository> performanceAnalyticsRepositoryProvider;

    private Provider<FlowPresenter.PresenterFactory> presenterAssistedFactoryProvider;

    private Provider<AllDocumentsDataSource> provideAllDocumentsDataSourceProvider;

    /**
     * The applicant id has the plain type String. Any other String in the graph shares that type,
     * so this field, not the type, tells which value it is.
     */
    private Provider<String> provideApplicantIdProvider;

    private Provider<BarcodeDetector> provideBarcodeDetector$onfido_capture_sdk_core_releaseProvider;

    private Provider<BarcodeValidationSuspender> provideBarcodeValidationSuspenderProvider;

    private Provider<EnterpriseFeaturesHolder> provideEnterpriseConfig$onfido_capture_sdk_core_releaseProvider;

    private Provider<ErrorHandler> provideErrorHandler$onfido_capture_sdk_core_releaseProvider;

    private Provider<ErrorParser> provideErrorParser$onfido_capture_sdk_core_releaseProvider;

    private Provider<FaceDetector> provideFaceDetectionModelProvider;

    private Provider<DocumentDetector> provideFaceOnDocumentDetector$onfido_capture_sdk_core_releaseProvider;

    private Provider<LivenessApi> provideLivenessIntroVideoAPI$onfido_capture_sdk_core_releaseProvider;

    private Provider<MrzDetector> provideMRZDetector$onfido_capture_sdk_core_releaseProvider;

    private Provider<BarcodeScanner> provideMlKitBarcodeScanner$onfido_capture_sdk_core_releaseProvider;

    private Provider<NfcAdapter> provideNfcAdapterProvider;

    private Provider<OkHttpClient> provideOkHttpClient$onfido_capture_sdk_core_releaseProvider;

    private Provider<RemoteApi> provideOnfidoAPI$onfido_capture_sdk_core_releaseProvider;

    private Provider<AnalyticsStore> provideOnfidoAnalytics$onfido_capture_sdk_core_releaseProvider;

    private Provider<AnalyticsApi> provideOnfidoAnalyticsApi$onfido_capture_sdk_core_releaseProvider;

    private Provider<ResultReceiver> provideOnfidoAnalyticsEventListenerProvider;

    private Provider<SdkConfig> provideOnfidoConfigProvider;

    private Provider<ApiFetcher> provideOnfidoFetcher$onfido_capture_sdk_core_releaseProvider;

    private Provider<LogService> provideOnfidoLoggerApi$onfido_capture_sdk_core_releaseProvider;

    private Provider<AuthToken> provideOnfidoTokenProvider;

    private Provider<PassportReader> providePassportNfcReaderProvider;

    private Provider<PerformanceAnalyticsApi> providePerformanceAnalyticsApi$onfido_capture_sdk_core_releaseProvider;

    private Provider<PerformanceAnalyticsNetwork> providePerformanceAnalyticsNetwork$onfido_capture_sdk_core_releaseProvider;

    private Provider<ProofOfAddressApi> provideProofOfAddressApi$onfido_capture_sdk_core_releaseProvider;

    private Provider<PublicEventMapper> providePublicEventMapper$onfido_capture_sdk_core_releaseProvider;

    private Provider<AppDependency> provideRetainableValidationsResult$onfido_capture_sdk_core_releaseProvider;

    private Provider<Retrofit> provideRetrofit$onfido_capture_sdk_core_releaseProvider;

    private Provider<SardineExecutor> provideSardineExecutor$onfido_capture_sdk_core_releaseProvider;

    private Provider<Context> provideSdkContext$onfido_capture_sdk_core_releaseProvider;

    private Provider<SupportedDocumentsApi> provideSupportedDocumentsApi$onfido_capture_sdk_core_releaseProvider;

    private Provider<SupportedDocumentsRepository> provideSupportedDocumentsRepository$onfido_capture_sdk_core_releaseProvider;

    private Provider<TelephonyManager> provideTelephonyManagerProvider;

    private Provider<ApplicantConsentApi> provideUserConsentApi$onfido_capture_sdk_core_releaseProvider;

    private Provider<ResourceReader> rawResourceReaderProvider;

    private Provider<DocumentRectDetector> rectangleDetectorGoogleProvider;

    private Provider<LoggingConfigs> remoteLoggerTreeProvider;

    private Provider<RemoteSupportedDocumentsRepository> remoteSupportedDocumentsRepositoryProvider;

    private Provider<PermissionsManager> runtimePermissionsManagerProvider;

    private Provider<SdkConfigRepository> sDKConfigRepositoryProvider;

    private Provider<NavigationTracker> screenLoadTrackerProvider;

    private Provider<ScreenTracker> screenTrackerProvider;

    private Provider<ApplicantInfoExtractor> sdkTokenParserProvider;

    private Provider<IdentityManager> sdkUploadMetadataHelperProvider;

    private Provider<SessionId> sessionIdProvider;

    private Provider<Storage> sharedPreferencesDataSourceProvider;

    private Provider<SignalExtractor> signalExtractorProvider;

    private Provider<SignalFactory> signalFactoryProvider;
  }
}
