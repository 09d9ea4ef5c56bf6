package com.app.mobile.sdk.capture.core.di;

import android.nfc.NfcAdapter;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.face.FaceDetector;

import javax.inject.Provider;
import cynotix.nfde45359.j81ed9c9c.e5c032c39.ErrorParser;
import dagger.internal.DoubleCheck;
import com.app.mobile.sdk.capture.SdkConfig;
import com.app.mobile.sdk.capture.utils.DeviceUtilsFactory;
import com.app.mobile.sdk.capture.utils.DeviceMetadataFactory;
import com.app.mobile.sdk.capture.utils.DeviceMetadata;
import com.app.mobile.sdk.capture.utils.UuidProviderFactory;
import com.app.mobile.sdk.capture.utils.RawResourceReaderFactory;
import com.app.mobile.sdk.capture.utils.TimeProviderFactory;
import com.app.mobile.sdk.capture.api.errors.ErrorHandler;
import com.app.mobile.sdk.capture.api.ApiServiceFactory;
import com.app.mobile.sdk.capture.api.ApiService;
import com.app.sdk.flow.base.analytics.IdentityInteractorFactory;
import com.app.sdk.flow.base.analytics.IdentityInteractor;
import com.app.mobile.sdk.capture.fingerprint.SignalFactoryFactory;
import com.app.mobile.sdk.capture.fingerprint.SignalExtractorFactory;
import com.app.mobile.sdk.capture.data.DataMapperFactory;
import com.app.mobile.sdk.capture.data.documents.repositories.local.source.AllDocumentsLocalDataSourceImpl;
import com.app.mobile.sdk.capture.data.documents.repositories.local.source.AllDocumentsLocalDataSourceImplFactory;
import com.app.mobile.sdk.capture.data.documents.repositories.repository.RemoteSupportedDocumentsRepositoryFactory;
import com.app.mobile.sdk.capture.data.documents.repositories.remote.source.SupportedDocumentsMapperFactory;
import com.app.mobile.sdk.capture.data.documents.repositories.remote.source.AllDocumentsRemoteDataSourceImpl;
import com.app.mobile.sdk.capture.data.documents.repositories.remote.source.AllDocumentsDataSource;
import com.app.mobile.sdk.capture.data.documents.repositories.remote.source.AllDocumentsRemoteDataSourceImplFactory;
import com.app.mobile.sdk.capture.data.documents.domain.usecase.GetSupportedDocumentsUseCase;
import com.app.mobile.sdk.capture.data.documents.domain.usecase.GetSupportedDocumentsUseCaseFactory;
import com.app.mobile.sdk.capture.token.TokenExpirationServiceConnectorFactory;
import com.app.mobile.sdk.capture.validation.CaptureValidationBubblePresenterFactoryImpl;
import com.app.mobile.sdk.capture.validation.CaptureValidationBubblePresenterFactory;
import com.sdk.api.capture.validation.model.CaptureValidationBubblePresenter;
import com.sdk.api.capture.validation.model.BarcodeValidationSuspender;
import com.app.mobile.sdk.capture.config.EnterpriseConfig;
import com.app.mobile.sdk.capture.internal.common.FileCache;
import com.app.mobile.sdk.capture.internal.common.FileCacheFactory;
import com.app.mobile.sdk.capture.internal.common.SessionIdProviderFactory;
import com.app.mobile.sdk.capture.internal.common.logger.LoggerRepository;
import com.quanenix.android.sdk.core.internal.common.logger.RemoteLoggerTreeFactory;
import com.app.mobile.sdk.capture.internal.common.logger.LogMapperFactory;
import com.app.mobile.sdk.capture.internal.common.logger.LoggerRepositoryFactory;
import com.app.mobile.sdk.capture.internal.common.logger.LoggerConfigFactory;
import com.app.mobile.sdk.capture.internal.common.logger.LogMapper;
import com.app.mobile.sdk.capture.internal.analytics.inhouse.SdkTokenParserFactory;
import com.app.mobile.sdk.capture.internal.analytics.inhouse.utils.AnalyticsUtilsFactory;
import com.app.mobile.sdk.capture.internal.analytics.inhouse.InhouseAnalyticsRepository;
import com.app.mobile.sdk.capture.internal.analytics.inhouse.InhouseAnalyticsRepositoryFactory;
import com.app.mobile.sdk.capture.internal.analytics.inhouse.AnalyticsMapper;
import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsMapperFactory;
import com.app.mobile.sdk.capture.internal.analytics.inhouse.trackers.ScreenTrackerFactory;
import com.sdk.android.client.core.internal.tracking.analytics.trackers.FlowTracker;
import com.app.mobile.sdk.capture.internal.analytics.inhouse.trackers.FlowTrackerFactory;
import com.app.mobile.sdk.capture.internal.analytics.inhouse.trackers.NfcTrackerFactory;
import com.app.mobile.sdk.capture.internal.analytics.inhouse.trackers.LivenessTrackerFactory;
import com.app.mobile.sdk.capture.internal.analytics.inhouse.trackers.NfcTracker;
import com.app.mobile.sdk.capture.internal.analytics.inhouse.trackers.LivenessTracker;
import com.app.mobile.sdk.capture.internal.analytics.inhouse.EventPropertiesMapperFactory;
import com.app.mobile.sdk.capture.internal.nfc.NfcInteractorImplFactory;
import com.quanenix.android.sdk.capture.internal.nfc.NfcInteractorImpl;
import com.app.mobile.sdk.capture.internal.nfc.NfcConfigFactory;
import com.app.client.android.common.core.accessibility.AnnouncementServiceFactory;
import com.app.mobile.sdk.capture.internal.accessibility.AnnouncementService;
import com.app.mobile.sdk.capture.internal.usecase.CaptureUseCaseFactory;
import com.quanenix.mobile.sdk.media.core.capture.camera.CameraX;
import com.app.mobile.sdk.capture.internal.camera.camerax.CameraXTakePictureUseCaseFactory;
import com.app.mobile.sdk.capture.internal.camera.camerax.CameraXTakePictureUseCase;
import com.app.mobile.sdk.capture.internal.camera.camerax.CameraXFactory;
import com.app.mobile.sdk.capture.internal.camera.camerax.CameraXTakeVideoUseCaseFactory;
import com.app.mobile.sdk.capture.internal.camera.camerax.CameraXTakeVideoUseCase;
import com.app.mobile.sdk.capture.internal.camera.camerax.CameraXFactoryImpl;
import com.app.mobile.sdk.capture.internal.token.TokenHolderFactory;
import com.quanenix.android.sdk.core.features.token.TokenHolder;
import com.dallavex.android.sdk.capture.internal.config.SdkConfigRepositoryFactory;
import com.app.mobile.sdk.capture.internal.ui.documentselection.ConfigSupportedDocumentsRepositoryFactory;
import com.app.mobile.sdk.capture.internal.ui.documentselection.GetCurrentCountryCodeUseCase;
import com.app.mobile.sdk.capture.internal.ui.documentselection.ConfigSupportedDocumentsRepository;
import com.app.mobile.sdk.capture.internal.ui.documentselection.GetCurrentCountryCodeUseCaseFactory;
import com.app.mobile.sdk.capture.internal.upload.SdkUploadMetadataHelperFactory;
import com.lorverel.android.sdk.core.internal.performance.network.PerformanceAnalyticsRepository;
import com.lorverel.android.sdk.core.internal.performance.network.PerformanceAnalyticsRepositoryFactory;
import com.app.mobile.sdk.capture.internal.performance.AggregatedPerformanceAnalyticsFactory;
import com.app.mobile.sdk.capture.internal.performance.PerformanceAnalyticsImplFactory;
import com.app.mobile.sdk.capture.internal.performance.AggregatedPerformanceAnalytics;
import com.app.mobile.sdk.capture.internal.performance.trackers.ScreenLoadTrackerFactory;
import com.lorverel.android.sdk.core.internal.performance.PerformanceAnalyticsImpl;
import com.app.mobile.sdk.capture.core.di.api.ProvideFetcherFactory;
import com.app.mobile.sdk.capture.core.di.api.ProvideOkHttpClientFactory;
import com.app.mobile.sdk.capture.core.di.api.ProvideRetrofitFactory;
import com.app.mobile.sdk.capture.core.di.api.ProvideAnalyticsApiFactory;
import com.app.mobile.sdk.capture.core.di.api.ProvideSupportedDocumentsApiFactory;
import com.app.mobile.sdk.capture.core.di.api.ProvideLivenessIntroVideoApiFactory;
import com.app.mobile.sdk.capture.core.di.api.ProvideApiFactory;
import com.app.mobile.sdk.capture.core.di.api.ProvideOkHttpClientBuilderFactory;
import com.app.mobile.sdk.capture.core.di.api.ProvideJsonFactory;
import com.app.mobile.sdk.capture.core.di.api.ProvidePerformanceAnalyticsApiFactory;
import com.app.mobile.sdk.capture.core.di.api.ProvideLoggerApiFactory;
import com.app.mobile.sdk.capture.core.di.api.ProvideUserConsentApiFactory;
import com.app.mobile.sdk.capture.core.permissions.RuntimePermissionsManagerFactory;
import com.app.mobile.sdk.capture.core.crypto.CryptographyConfigFactory;
import com.app.mobile.sdk.capture.core.crypto.Cryptography;
import com.app.platform.sdk.module.feature.signing.PayloadHelper;
import com.app.mobile.sdk.capture.core.crypto.CryptographyFactory;
import com.app.platform.sdk.module.feature.signing.PayloadHelperFactory;
import com.app.mobile.sdk.capture.core.storage.SharedPreferencesDataSourceFactory;
import com.app.mobile.sdk.capture.ui.FlowPresenterAssistedFactoryImpl;
import com.app.mobile.feature.core.ui.screens.NfcDataRepositoryFactory;
import com.app.mobile.sdk.capture.ui.nfc.NfcHostViewModelFactoryImpl;
import com.app.mobile.feature.core.ui.screens.NfcDataRepository;
import com.app.mobile.sdk.capture.ui.nfc.NfcHostViewModelFactory;
import com.app.mobile.sdk.capture.ui.nfc.scan.NfcScanPresenterFactory;
import com.app.mobile.sdk.capture.ui.nfc.scan.NfcCanEntryViewModelFactoryImpl;
import com.app.mobile.sdk.capture.ui.nfc.scan.NfcScanPresenterFactoryImpl;
import com.example.mobile.sdk.core.ui.nfc.state.NfcCanEntryViewModel;
import com.example.mobile.sdk.core.ui.nfc.state.NfcScanPresenter;
import com.app.mobile.sdk.capture.ui.nfc.scan.NfcCanEntryViewModelFactory;
import com.app.mobile.feature.core.ui.screens.NfcHostViewModel;
import com.app.mobile.sdk.capture.ui.camera.liveness.challenges.LivenessChallengesDrawerFactoryImpl;
import com.app.mobile.sdk.capture.ui.camera.liveness.challenges.LivenessChallengesDrawer;
import com.app.mobile.sdk.capture.ui.camera.liveness.challenges.LivenessChallengesDrawerFactory;
import com.app.mobile.sdk.capture.ui.camera.liveness.intro.LivenessIntroVideoApi;
import com.app.mobile.sdk.capture.ui.FlowPresenterFactory;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.FlowPresenter;
import com.app.mobile.sdk.capture.ui.welcome.WelcomePresenterFactoryImpl;
import com.app.mobile.sdk.capture.ui.welcome.WelcomePresenter;
import com.app.mobile.sdk.capture.ui.welcome.WelcomePresenterFactory;
import com.app.mobile.sdk.capture.ui.FlowPresenterInitializer;
import com.app.mobile.sdk.capture.ui.consent.UserConsentViewModelFactory;
import com.example.android.sdk.core.ui.consent.UserConsentRepositoryFactory;
import com.app.mobile.sdk.capture.ui.FlowPresenterInitializerFactory;
import com.app.mobile.sdk.capture.detector.NativeDetectorFactory;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.v627ab9fb.NativeDetector;
import com.app.mobile.sdk.capture.detectors.mrz.MrzDetectorEmptyFactory;
import com.valvono.mobile.android.sdk.detection.text.MrzDetector;
import com.app.mobile.sdk.capture.detectors.mrz.MrzDetectorGoogleFactory;
import com.dallavex.android.sdk.internal.detector.document.FaceOnDocumentDetectorGoogle;
import com.app.mobile.sdk.capture.detectors.face.FaceDetectorGoogle;
import com.app.mobile.sdk.capture.detectors.face.FaceOnDocumentDetectorEmptyFactory;
import com.app.mobile.sdk.capture.detectors.face.FaceDetectorGoogleFactory;
import com.app.mobile.sdk.capture.detectors.face.FaceOnDocumentDetector;
import com.app.mobile.sdk.capture.detectors.face.FaceOnDocumentDetectorGoogleFactory;
import com.app.mobile.sdk.capture.detectors.rectangle.RectangleDetectorConfigFactory;
import com.app.mobile.sdk.capture.detectors.rectangle.RectangleDetectorGoogleFactory;
import com.app.mobile.sdk.capture.detectors.barcode.BarcodeDetectorEmptyFactory;
import com.app.mobile.sdk.capture.detectors.barcode.BarcodeDetectorGoogle;
import com.app.mobile.sdk.capture.detectors.barcode.BarcodeDetectorGoogleFactory;
import com.app.mobile.sdk.capture.detectors.barcode.BarcodeDetector;
import com.app.mobile.workflow.internal.workflow.docs.impl.WorkflowSupportedDocumentsRepositoryFactory;

import okhttp3.OkHttpClient;

public final class ActiveVideoCaptureComponents {

    /**
     * This component fills every provider field once in initialize, using the module passed in.
     * Consumers then read these fields.
     */
    private static final class SdkComponentImpl extends AppComponent {

        private Provider<AggregatedPerformanceAnalytics> aggregatedPerformanceAnalyticsProvider;

        private Provider<AllDocumentsLocalDataSourceImpl> allDocumentsLocalDataSourceImplProvider;

        private Provider<AllDocumentsRemoteDataSourceImpl> allDocumentsRemoteDataSourceImplProvider;

        private Provider<AnnouncementService> announcementServiceProvider;

        private Provider<BarcodeDetectorGoogle> barcodeDetectorGoogleProvider;

        /**
         * The fields typed as concrete factories, rather than Provider, are the inputs that the
         * *FactoryImpl wrappers turn into Factory interfaces.
         */
        private CameraXFactory cameraXProvider;

        private Provider<CameraXTakePictureUseCase> cameraXTakePictureUseCaseProvider;

        private Provider<CameraXTakeVideoUseCase> cameraXTakeVideoUseCaseProvider;

        private CaptureValidationBubblePresenterFactory captureValidationBubblePresenterProvider;

        private Provider<Cryptography> cryptographyProvider;

        private Provider<DeviceMetadata> deviceMetadataProvider;

        private Provider<FaceDetectorGoogle> faceDetectorGoogleProvider;

        private Provider<FaceOnDocumentDetectorGoogle> faceOnDocumentDetectorGoogleProvider;

        private Provider<CameraX.Factory> factoryProvider;

        private Provider<WelcomePresenter.Factory> factoryProvider2;

        private Provider<LivenessChallengesDrawer.Factory> factoryProvider3;

        private Provider<CaptureValidationBubblePresenter.Factory> factoryProvider4;

        private Provider<NfcHostViewModel.Factory> factoryProvider5;

        private Provider<NfcScanPresenter.Factory> factoryProvider6;

        private Provider<NfcCanEntryViewModel.Factory> factoryProvider7;

        private Provider<FileCache> fileCacheProvider;

        private Provider<FlowTracker> flowTrackerProvider;

        private Provider<GetCurrentCountryCodeUseCase> getCurrentCountryCodeUseCaseProvider;

        private Provider<GetSupportedDocumentsUseCase> getSupportedDocumentsUseCaseProvider;

        private Provider<IdentityInteractor> identityInteractorProvider;

        private Provider<InhouseAnalyticsRepository> inhouseAnalyticsRepositoryProvider;

        private LivenessChallengesDrawerFactory livenessChallengesDrawerProvider;

        private Provider<LivenessTracker> livenessTrackerProvider;

        private Provider<LoggerRepository> loggerRepositoryProvider;

        private Provider<NativeDetector> nativeDetectorProvider;

        private NfcCanEntryViewModelFactory nfcCanEntryViewModelProvider;

        private Provider<NfcDataRepository> nfcDataRepositoryProvider;

        private NfcHostViewModelFactory nfcHostViewModelProvider;

        private Provider<NfcInteractorImpl> nfcInteractorImplProvider;

        private NfcScanPresenterFactory nfcScanPresenterProvider;

        private Provider<NfcTracker> nfcTrackerProvider;

        private Provider<AnalyticsMapper> onfidoAnalyticsMapperProvider;

        private Provider<ApiService> onfidoApiServiceProvider;

        private Provider<LogMapper> onfidoLogMapperProvider;

        private Provider<FlowPresenterInitializer> onfidoPresenterInitializerProvider;

        private FlowPresenterFactory onfidoPresenterProvider;

        private Provider<ConfigSupportedDocumentsRepository> onfidoSupportedDocumentsRepositoryProvider;

        private Provider<TokenHolder> onfidoTokenProvider;

        private Provider<PayloadHelper> payloadHelperProvider;

        private Provider<PerformanceAnalyticsImpl> performanceAnalyticsImplProvider;

        private Provider<PerformanceAnalyticsRepository> performanceAnalyticsRepositoryProvider;

        private Provider<FlowPresenter.AssistedFactory> presenterAssistedFactoryProvider;

        private Provider<AllDocumentsDataSource> provideAllDocumentsDataSourceProvider;

        private Provider<String> provideApplicantIdProvider;

        private Provider<BarcodeDetector> provideBarcodeDetector$onfido_capture_sdk_core_releaseProvider;

        private Provider<BarcodeValidationSuspender> provideBarcodeValidationSuspenderProvider;

        private Provider<EnterpriseConfig> provideEnterpriseConfig$onfido_capture_sdk_core_releaseProvider;

        private Provider<ErrorHandler> provideErrorHandler$onfido_capture_sdk_core_releaseProvider;

        private Provider<ErrorParser> provideErrorParser$onfido_capture_sdk_core_releaseProvider;

        private Provider<FaceDetector> provideFaceDetectionModelProvider;

        private Provider<FaceOnDocumentDetector> provideFaceOnDocumentDetector$onfido_capture_sdk_core_releaseProvider;

        private Provider<LivenessIntroVideoApi> provideLivenessIntroVideoAPI$onfido_capture_sdk_core_releaseProvider;

        private Provider<MrzDetector> provideMRZDetector$onfido_capture_sdk_core_releaseProvider;

        private Provider<BarcodeScanner> provideMlKitBarcodeScanner$onfido_capture_sdk_core_releaseProvider;

        private Provider<NfcAdapter> provideNfcAdapterProvider;

        private Provider<OkHttpClient> provideOkHttpClient$onfido_capture_sdk_core_releaseProvider;

        private Provider<SdkConfig> provideOnfidoConfigProvider;

        // Wires the component's providers; the order follows their dependencies.
        private void initialize(ServiceModule serviceModule) {
            if (1 == 0) {
                int i = 1 & 1;
            }
            // The same HTTP client provider reaches the fetcher, the user consent repository and
            // the Retrofit instance. A change to the client's timeouts or interceptors therefore
            // affects all three network paths at once.
            provideOkHttpClient$onfido_capture_sdk_core_releaseProvider = DoubleCheck.provider(ProvideOkHttpClientFactory.create(ProvideOkHttpClientBuilderFactory.create()));
            // This is the raw token from the module. The token holder below wraps it for most
            // consumers, but the executor built at line 358 receives this unwrapped provider
            // instead of the holder.
            provideOnfidoTokenProvider = ProvideTokenFactory.create(serviceModule);
            onfidoTokenProvider = DoubleCheck.provider(TokenHolderFactory.create(provideOnfidoTokenProvider));
            provideOnfidoConfigProvider = ProvideConfigFactory.create(serviceModule);
            provideSdkContext$onfido_capture_sdk_core_releaseProvider = DoubleCheck.provider(ProvideSdkContextFactory.create(serviceModule));
            nativeDetectorProvider = DoubleCheck.provider(NativeDetectorFactory.create());
            sharedPreferencesDataSourceProvider = SharedPreferencesDataSourceFactory.create(provideSdkContext$onfido_capture_sdk_core_releaseProvider,
                    ProvideJsonFactory.create());
            // Chain of dependencies: uuid comes from shared preferences, the signal factory from
            // uuid, the extractor from the signal factory, and device metadata from the extractor.
            // The order of these four lines cannot change.
            uuidProvider = UuidProviderFactory.create(sharedPreferencesDataSourceProvider);
            signalFactoryProvider = SignalFactoryFactory.create(uuidProvider);
            signalExtractorProvider = SignalExtractorFactory.create(signalFactoryProvider);
            deviceMetadataProvider = DoubleCheck.provider(DeviceMetadataFactory.create(signalExtractorProvider));
            // The identity interactor needs the context, the native detector and the device
            // metadata. All three are assigned above, and the fetcher, API, API service and upload
            // metadata helper are built from it.
            IdentityInteractorFactory identityInteractorFactory = IdentityInteractorFactory.create(provideSdkContext$onfido_capture_sdk_core_releaseProvider,
                    nativeDetectorProvider, deviceMetadataProvider);
            identityInteractorProvider = identityInteractorFactory;
            // The fetcher combines the HTTP client, token holder, config, identity interactor and
            // JSON. The logger, performance analytics, analytics, API, user consent and supported
            // documents APIs are all built from this one provider, so it must be assigned before
            // line 307.
            provideOnfidoFetcher$onfido_capture_sdk_core_releaseProvider = DoubleCheck.provider(ProvideFetcherFactory.create(provideOkHttpClient$onfido_capture_sdk_core_releaseProvider,
                    onfidoTokenProvider, provideOnfidoConfigProvider, identityInteractorFactory, ProvideJsonFactory.create()));
            provideOnfidoLoggerApi$onfido_capture_sdk_core_releaseProvider = ProvideLoggerApiFactory.create(provideOnfidoFetcher$onfido_capture_sdk_core_releaseProvider);
            // The local and the sessionIdProvider field hold the same object. The log mapper gets
            // the local and the analytics mapper gets the field, so both map events under one
            // session id source.
            SessionIdProviderFactory sessionIdProviderFactory = SessionIdProviderFactory.create(uuidProvider,
                    (Provider) TimeProviderFactory.create(), sharedPreferencesDataSourceProvider);
            sessionIdProvider = sessionIdProviderFactory;
            onfidoLogMapperProvider = LogMapperFactory.create(uuidProvider, provideOnfidoConfigProvider, sessionIdProviderFactory,
                    deviceMetadataProvider);
            // The error handler takes both the module and this parser. It then feeds the logger,
            // performance analytics and inhouse analytics repositories, so it must exist before
            // line 317.
            provideErrorParser$onfido_capture_sdk_core_releaseProvider = ProvideErrorParserFactory.create(serviceModule);
            ProvideErrorHandlerFactory errorHandlerFactory = ProvideErrorHandlerFactory.create(serviceModule,
                    provideErrorParser$onfido_capture_sdk_core_releaseProvider);
            provideErrorHandler$onfido_capture_sdk_core_releaseProvider = errorHandlerFactory;
            loggerRepositoryProvider = LoggerRepositoryFactory.create(provideOnfidoLoggerApi$onfido_capture_sdk_core_releaseProvider,
                    onfidoLogMapperProvider, errorHandlerFactory, (Provider) LoggerConfigFactory.create());
            remoteLoggerTreeProvider = DoubleCheck.provider(RemoteLoggerTreeFactory.create(loggerRepositoryProvider,
                    (Provider) TimeProviderFactory.create(), ProvideDispatchersFactory.create()));
            providePerformanceAnalyticsApi$onfido_capture_sdk_core_releaseProvider = ProvidePerformanceAnalyticsApiFactory.create(provideOnfidoFetcher$onfido_capture_sdk_core_releaseProvider);
            sdkTokenParserProvider = SdkTokenParserFactory.create(ProvideJsonFactory.create());
            // The performance repository gets the local and the inhouse analytics repository gets
            // the field. They are the same mapper, so both analytics streams share its time, uuid,
            // session and device fields.
            AnalyticsMapperFactory analyticsMapperFactory = AnalyticsMapperFactory.create((Provider) TimeProviderFactory.create(),
                    uuidProvider, EventPropertiesMapperFactory.create(), provideOnfidoConfigProvider, sessionIdProvider,
                    sdkTokenParserProvider, deviceMetadataProvider, ProvideJsonFactory.create());
            onfidoAnalyticsMapperProvider = analyticsMapperFactory;
            performanceAnalyticsRepositoryProvider = PerformanceAnalyticsRepositoryFactory.create(providePerformanceAnalyticsApi$onfido_capture_sdk_core_releaseProvider,
                    analyticsMapperFactory, provideErrorHandler$onfido_capture_sdk_core_releaseProvider);
            // One public event mapper provider and one event listener provider are handed to both
            // the performance network at line 331 and the analytics at line 343. Both streams
            // therefore report through the same listener.
            providePublicEventMapper$onfido_capture_sdk_core_releaseProvider = DoubleCheck.provider(ProvidePublicEventMapperFactory.create(serviceModule));
            provideOnfidoAnalyticsEventListenerProvider = ProvideAnalyticsEventListenerFactory.create(serviceModule, provideOnfidoConfigProvider);
            providePerformanceAnalyticsNetwork$onfido_capture_sdk_core_releaseProvider = ProvidePerformanceAnalyticsNetworkFactory.create(serviceModule,
                    performanceAnalyticsRepositoryProvider, ProvideSchedulersFactory.create(), AnalyticsUtilsFactory.create(),
                    ProvideDispatchersFactory.create(), providePublicEventMapper$onfido_capture_sdk_core_releaseProvider,
                    provideOnfidoAnalyticsEventListenerProvider);
            performanceAnalyticsImplProvider = PerformanceAnalyticsImplFactory.create(providePerformanceAnalyticsNetwork$onfido_capture_sdk_core_releaseProvider,
                    ProvideDispatchersFactory.create());
            // Chain: performance network, then the implementation, then the aggregated analytics,
            // then the screen load tracker at line 350. The flow and welcome presenters read that
            // tracker.
            aggregatedPerformanceAnalyticsProvider = DoubleCheck.provider(AggregatedPerformanceAnalyticsFactory.create(performanceAnalyticsImplProvider,
                    provideSdkContext$onfido_capture_sdk_core_releaseProvider));
            provideOnfidoAnalyticsApi$onfido_capture_sdk_core_releaseProvider = ProvideAnalyticsApiFactory.create(provideOnfidoFetcher$onfido_capture_sdk_core_releaseProvider);
            inhouseAnalyticsRepositoryProvider = InhouseAnalyticsRepositoryFactory.create(provideOnfidoAnalyticsApi$onfido_capture_sdk_core_releaseProvider,
                    onfidoAnalyticsMapperProvider, provideErrorHandler$onfido_capture_sdk_core_releaseProvider);
            provideEnterpriseConfig$onfido_capture_sdk_core_releaseProvider = ProvideEnterpriseConfigFactory.create(serviceModule);
            // The flow, liveness, NFC and screen trackers are all created from this one analytics
            // provider.
            provideOnfidoAnalytics$onfido_capture_sdk_core_releaseProvider = DoubleCheck.provider(ProvideAnalyticsFactory.create(serviceModule,
                    inhouseAnalyticsRepositoryProvider, provideOnfidoConfigProvider, ProvideSchedulersFactory.create(),
                    AnalyticsUtilsFactory.create(), provideEnterpriseConfig$onfido_capture_sdk_core_releaseProvider,
                    ProvideDispatchersFactory.create(), providePublicEventMapper$onfido_capture_sdk_core_releaseProvider,
                    provideOnfidoAnalyticsEventListenerProvider));
            flowTrackerProvider = FlowTrackerFactory.create(provideOnfidoAnalytics$onfido_capture_sdk_core_releaseProvider);
            livenessTrackerProvider = LivenessTrackerFactory.create(provideOnfidoAnalytics$onfido_capture_sdk_core_releaseProvider);
            screenLoadTrackerProvider = DoubleCheck.provider(ScreenLoadTrackerFactory.create(aggregatedPerformanceAnalyticsProvider,
                    (Provider) TimeProviderFactory.create()));
            nfcTrackerProvider = NfcTrackerFactory.create(provideOnfidoAnalytics$onfido_capture_sdk_core_releaseProvider);
            runtimePermissionsManagerProvider = RuntimePermissionsManagerFactory.create(provideSdkContext$onfido_capture_sdk_core_releaseProvider,
                    sharedPreferencesDataSourceProvider);
            provideOnfidoAPI$onfido_capture_sdk_core_releaseProvider = ProvideApiFactory.create(onfidoTokenProvider,
                    provideOnfidoFetcher$onfido_capture_sdk_core_releaseProvider, identityInteractorProvider,
                    ProvideJsonFactory.create());
            provideSardineExecutor$onfido_capture_sdk_core_releaseProvider = DoubleCheck.provider(ProvideSardineExecutorFactory.create(serviceModule,
                    provideSdkContext$onfido_capture_sdk_core_releaseProvider, provideOnfidoTokenProvider,
                    ProvideDispatchersFactory.create()));
            sdkUploadMetadataHelperProvider = SdkUploadMetadataHelperFactory.create(identityInteractorProvider, ProvideDispatchersFactory.create());
            // The connector is built from the token holder and the context. It is needed only by
            // the API service below.
            TokenExpirationServiceConnectorFactory tokenExpirationServiceConnectorFactory = TokenExpirationServiceConnectorFactory.create(onfidoTokenProvider,
                    provideSdkContext$onfido_capture_sdk_core_releaseProvider);
            tokenExpirationServiceConnectorProvider = tokenExpirationServiceConnectorFactory;
            // The API service is read by the SDK config repository, the remote documents source
            // and the NFC data repository. All three must come after this line.
            onfidoApiServiceProvider = DoubleCheck.provider(ApiServiceFactory.create(provideOnfidoAPI$onfido_capture_sdk_core_releaseProvider,
                    identityInteractorProvider, provideOnfidoConfigProvider,
                    provideSardineExecutor$onfido_capture_sdk_core_releaseProvider, sdkUploadMetadataHelperProvider,
                    tokenExpirationServiceConnectorFactory));
            // The config repository gets its fallback values from the defaults factory alongside
            // the API service.
            sDKConfigRepositoryProvider = DoubleCheck.provider(SdkConfigRepositoryFactory.create(onfidoApiServiceProvider,
                    ProvideSchedulersFactory.create(), ProvideDispatchersFactory.create(), ProvideSdkConfigDefaultsFactory.create()));
            ProvideUserConsentApiFactory userConsentApiFactory = ProvideUserConsentApiFactory.create(provideOnfidoFetcher$onfido_capture_sdk_core_releaseProvider);
            provideUserConsentApi$onfido_capture_sdk_core_releaseProvider = userConsentApiFactory;
            userConsentRepositoryProvider = UserConsentRepositoryFactory.create(provideOkHttpClient$onfido_capture_sdk_core_releaseProvider,
                    userConsentApiFactory, onfidoTokenProvider);
            provideSupportedDocumentsApi$onfido_capture_sdk_core_releaseProvider = ProvideSupportedDocumentsApiFactory.create(provideOnfidoFetcher$onfido_capture_sdk_core_releaseProvider);
            rawResourceReaderProvider = RawResourceReaderFactory.create(provideSdkContext$onfido_capture_sdk_core_releaseProvider);
            // The remote and local document sources read through the same raw resource reader and
            // document parser factory. The combined data source at line 381 takes both, plus
            // dispatchers.
            allDocumentsRemoteDataSourceImplProvider = DoubleCheck.provider(AllDocumentsRemoteDataSourceImplFactory.create(rawResourceReaderProvider,
                    ProvideJsonFactory.create(), onfidoApiServiceProvider, DocumentsParserFactory.create()));
            allDocumentsLocalDataSourceImplProvider = DoubleCheck.provider(AllDocumentsLocalDataSourceImplFactory.create(rawResourceReaderProvider,
                    ProvideJsonFactory.create(), DocumentsParserFactory.create()));
            // This combined source feeds both the remote supported documents repository and the
            // config-based one at line 425.
            provideAllDocumentsDataSourceProvider = ProvideAllDocumentsDataSourceFactory.create(allDocumentsRemoteDataSourceImplProvider,
                    allDocumentsLocalDataSourceImplProvider, ProvideDispatchersFactory.create());
            remoteSupportedDocumentsRepositoryProvider = DoubleCheck.provider(RemoteSupportedDocumentsRepositoryFactory.create(provideSupportedDocumentsApi$onfido_capture_sdk_core_releaseProvider,
                    SupportedDocumentsMapperFactory.create(), provideAllDocumentsDataSourceProvider));
            GetSupportedDocumentsUseCaseFactory getSupportedDocumentsUseCaseFactory = GetSupportedDocumentsUseCaseFactory.create(remoteSupportedDocumentsRepositoryProvider);
            getSupportedDocumentsUseCaseProvider = getSupportedDocumentsUseCaseFactory;
            // The initializer needs the config repository, user consent repository and supported
            // documents use case. All of these sit above it.
            onfidoPresenterInitializerProvider = FlowPresenterInitializerFactory.create(sDKConfigRepositoryProvider,
                    userConsentRepositoryProvider, getSupportedDocumentsUseCaseFactory);
            nfcDataRepositoryProvider = NfcDataRepositoryFactory.create(onfidoApiServiceProvider, ProvideJsonFactory.create());
            // This is kept as the concrete factory, not a Provider. The assisted factory on line
            // 395 wraps it, and that wrapper is what the field of type
            // FlowPresenter.AssistedFactory exposes.
            onfidoPresenterProvider = FlowPresenterFactory.create(flowTrackerProvider,
                    livenessTrackerProvider, screenLoadTrackerProvider, nfcTrackerProvider,
                    runtimePermissionsManagerProvider, DataMapperFactory.create(), onfidoPresenterInitializerProvider,
                    nfcDataRepositoryProvider, ProvideSchedulersFactory.create(), ProvideDispatchersFactory.create(),
                    remoteLoggerTreeProvider, DeviceUtilsFactory.create(), CaptureUseCaseFactory.create());
            presenterAssistedFactoryProvider = FlowPresenterAssistedFactoryImpl.create(onfidoPresenterProvider);
            rectangleDetectorGoogleProvider = RectangleDetectorGoogleFactory.create(RectangleDetectorConfigFactory.create(), ProvideSchedulersFactory.create());
            // The module receives the context plus both the Google and the empty MRZ detector
            // factories. Which of them is used is decided inside the module, not here.
            provideMRZDetector$onfido_capture_sdk_core_releaseProvider = ProvideMrzDetectorFactory.create(serviceModule,
                    provideSdkContext$onfido_capture_sdk_core_releaseProvider, MrzDetectorGoogleFactory.create(), MrzDetectorEmptyFactory.create());
            provideMlKitBarcodeScanner$onfido_capture_sdk_core_releaseProvider = ProvideMlKitBarcodeScannerFactory.create(serviceModule);
            // The Google barcode detector is built on the ML Kit scanner from the module. Both it
            // and the empty variant are then passed to the module's barcode detector provider.
            BarcodeDetectorGoogleFactory barcodeDetectorGoogleFactory = BarcodeDetectorGoogleFactory.create(ProvideDispatchersFactory.create(),
                    provideMlKitBarcodeScanner$onfido_capture_sdk_core_releaseProvider);
            barcodeDetectorGoogleProvider = barcodeDetectorGoogleFactory;
            provideBarcodeDetector$onfido_capture_sdk_core_releaseProvider = ProvideBarcodeDetectorFactory.create(serviceModule,
                    provideSdkContext$onfido_capture_sdk_core_releaseProvider, barcodeDetectorGoogleFactory, BarcodeDetectorEmptyFactory.create());
            // This follows the same pattern as the MRZ and barcode detectors: the module gets the
            // context, the Google variant and the empty variant. The result is wrapped with
            // DoubleCheck.provider.
            FaceOnDocumentDetectorGoogleFactory faceOnDocumentDetectorGoogleFactory = FaceOnDocumentDetectorGoogleFactory.create(ProvideDispatchersFactory.create());
            faceOnDocumentDetectorGoogleProvider = faceOnDocumentDetectorGoogleFactory;
            provideFaceOnDocumentDetector$onfido_capture_sdk_core_releaseProvider = DoubleCheck.provider(ProvideFaceOnDocumentDetectorFactory.create(serviceModule,
                    provideSdkContext$onfido_capture_sdk_core_releaseProvider, faceOnDocumentDetectorGoogleFactory,
                    FaceOnDocumentDetectorEmptyFactory.create()));
            provideRetainableValidationsResult$onfido_capture_sdk_core_releaseProvider = DoubleCheck.provider(ProvideRetainableValidationsResultFactory.create(serviceModule));
            provideBarcodeValidationSuspenderProvider = DoubleCheck.provider(ProvideBarcodeValidationSuspenderFactory.create(serviceModule,
                    ProvideDispatchersFactory.create(), ProvideSchedulersFactory.create()));
            faceDetectorGoogleProvider = DoubleCheck.provider(FaceDetectorGoogleFactory.create());
            cameraXTakeVideoUseCaseProvider = CameraXTakeVideoUseCaseFactory.create(provideSdkContext$onfido_capture_sdk_core_releaseProvider);
            CameraXTakePictureUseCaseFactory takePictureUseCaseFactory = CameraXTakePictureUseCaseFactory.create(provideSdkContext$onfido_capture_sdk_core_releaseProvider);
            cameraXTakePictureUseCaseProvider = takePictureUseCaseFactory;
            // CameraX is built from the video and picture use cases, which share the context. Line
            // 419 wraps it as a CameraX.Factory.
            cameraXProvider = CameraXFactory.create(provideSdkContext$onfido_capture_sdk_core_releaseProvider,
                    cameraXTakeVideoUseCaseProvider, takePictureUseCaseFactory, ProvideSchedulersFactory.create());
            factoryProvider = CameraXFactoryImpl.create(cameraXProvider);
            // The screen tracker uses the same analytics provider as the other trackers. The
            // welcome presenter, user consent view model and NFC view models all read it.
            screenTrackerProvider = ScreenTrackerFactory.create(provideOnfidoAnalytics$onfido_capture_sdk_core_releaseProvider,
                    ProvideDispatchersFactory.create());
            welcomePresenterProvider = WelcomePresenterFactory.create(ProvideDispatchersFactory.create(),
                    screenTrackerProvider, screenLoadTrackerProvider);
            // Each *FactoryImpl.create below wraps a concrete factory as the type's Factory
            // interface. That interface is what the factoryProvider fields hold.
            factoryProvider2 = WelcomePresenterFactoryImpl.create(welcomePresenterProvider);
            onfidoSupportedDocumentsRepositoryProvider = DoubleCheck.provider(ConfigSupportedDocumentsRepositoryFactory.create(provideOnfidoConfigProvider,
                    provideAllDocumentsDataSourceProvider));
            workflowSupportedDocumentsRepositoryProvider = DoubleCheck.provider(WorkflowSupportedDocumentsRepositoryFactory.create());
            // The liveness intro video API goes through Retrofit on the shared HTTP client rather
            // than through the fetcher. It therefore does not get the token holder or config
            // passed to the fetcher.
            provideRetrofit$onfido_capture_sdk_core_releaseProvider = DoubleCheck.provider(ProvideRetrofitFactory.create(provideOkHttpClient$onfido_capture_sdk_core_releaseProvider,
                    ProvideJsonFactory.create()));
            provideLivenessIntroVideoAPI$onfido_capture_sdk_core_releaseProvider = DoubleCheck.provider(ProvideLivenessIntroVideoApiFactory.create(provideRetrofit$onfido_capture_sdk_core_releaseProvider));
            // One announcement service provider serves both the liveness challenges drawer and the
            // capture validation bubble presenter.
            announcementServiceProvider = AnnouncementServiceFactory.create(provideSdkContext$onfido_capture_sdk_core_releaseProvider);
            livenessChallengesDrawerProvider = LivenessChallengesDrawerFactory.create(announcementServiceProvider);
            factoryProvider3 = LivenessChallengesDrawerFactoryImpl.create(livenessChallengesDrawerProvider);
            captureValidationBubblePresenterProvider = CaptureValidationBubblePresenterFactory.create(announcementServiceProvider,
                    ProvideSchedulersFactory.create());
            factoryProvider4 = CaptureValidationBubblePresenterFactoryImpl.create(captureValidationBubblePresenterProvider);
            userConsentViewModelProvider = UserConsentViewModelFactory.create(userConsentRepositoryProvider, screenTrackerProvider,
                    ProvideSchedulersFactory.create());
            // The NFC adapter comes from the context and the passport reader from the module. The
            // interactor combines them with the NFC tracker, config and time.
            provideNfcAdapterProvider = ProvideNfcAdapterFactory.create(provideSdkContext$onfido_capture_sdk_core_releaseProvider);
            ProvidePassportNfcReaderFactory passportNfcReaderFactory = ProvidePassportNfcReaderFactory.create(serviceModule);
            providePassportNfcReaderProvider = passportNfcReaderFactory;
            nfcInteractorImplProvider = NfcInteractorImplFactory.create(provideNfcAdapterProvider, passportNfcReaderFactory, nfcTrackerProvider,
                    NfcConfigFactory.create(), (Provider) TimeProviderFactory.create());
            nfcHostViewModelProvider = NfcHostViewModelFactory.create(ProvideSchedulersFactory.create(),
                    (Provider) nfcInteractorImplProvider, nfcTrackerProvider, screenTrackerProvider,
                    ProvideDispatchersFactory.create());
            factoryProvider5 = NfcHostViewModelFactoryImpl.create(nfcHostViewModelProvider);
            // The scan presenter reads shared preferences as well as the interactor, tracker and
            // NFC config. The NFC config is a separate create call from the one passed at line
            // 442.
            nfcScanPresenterProvider = NfcScanPresenterFactory.create((Provider) nfcInteractorImplProvider,
                    ProvideSchedulersFactory.create(), nfcTrackerProvider, NfcConfigFactory.create(),
                    sharedPreferencesDataSourceProvider);
            factoryProvider6 = NfcScanPresenterFactoryImpl.create(nfcScanPresenterProvider);
            nfcCanEntryViewModelProvider = NfcCanEntryViewModelFactory.create(screenTrackerProvider,
                    nfcTrackerProvider);
            factoryProvider7 = NfcCanEntryViewModelFactoryImpl.create(nfcCanEntryViewModelProvider);
            provideFaceDetectionModelProvider = ProvideFaceDetectionModelFactory.create(serviceModule);
            // The payload helper signs with this cryptography, JSON and the applicant id supplied
            // by the module.
            cryptographyProvider = CryptographyFactory.create(CryptographyConfigFactory.create());
            provideApplicantIdProvider = ProvideApplicantIdFactory.create(serviceModule);
            payloadHelperProvider = PayloadHelperFactory.create(cryptographyProvider, ProvideJsonFactory.create(),
                    provideApplicantIdProvider);
            fileCacheProvider = FileCacheFactory.create(provideSdkContext$onfido_capture_sdk_core_releaseProvider);
            // The country code use case depends on the telephony manager, which the module builds
            // from the context.
            provideTelephonyManagerProvider = ProvideTelephonyManagerFactory.create(serviceModule,
                    provideSdkContext$onfido_capture_sdk_core_releaseProvider);
            getCurrentCountryCodeUseCaseProvider = GetCurrentCountryCodeUseCaseFactory.create(provideTelephonyManagerProvider);
        }
    }
}
