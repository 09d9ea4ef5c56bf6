/*
 * Builds the SDK's dependency graph. A Builder takes one SdkModule and produces SdkComponentImpl,
 * whose initialize method wires a set of Provider fields; the ones wrapped in DoubleCheck build
 * their object once per component, and the rest build a new object on every get(). Child
 * components for the active video host, the recording camera, proof of address and restricted
 * document selection each hold the root instance and read its provider fields and helper methods
 * directly, so they share its memoized objects. Screens receive their dependencies through inject
 * methods that call setters or member injectors. sdkModule must be set before build(), and
 * initialize runs inside the root constructor before any accessor can be used.
 */
package com.app.mobile.sdk.capture.core.di;

import com.dallavex.mobile.sdk.capture.core.di.SdkModule;

import android.content.Context;
import com.dallavex.android.sdk.capture.component.motion.video.capture.di.camera.CameraComponent;
import com.mobile.client.android.core.features.verification.flow.core.avc.core.camera.CameraRecordFragment;
import android.content.res.Resources;
import android.os.ResultReceiver;
import android.telephony.TelephonyManager;
import app.client.mobile.core.shared.model.EnterpriseFeaturesHolder;
import app.client.mobile.core.shared.platform.util.SchedulerProvider;
import app.client.mobile.core.shared.platform.util.VideoCache;
import app.core.network.auth.token.AuthToken;
import app.core.network.auth.token.TokenProvider;
import app.sdk.core.feature.data.remote.api.config.model.AnalyticsApi;
import app.sdk.core.presentation.flow.ui.consent.data.ApplicantConsentApi;
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.guidance.GuidanceVideoFactory;
import com.app.client.android.core.ui.document.screens.DocumentFragmentFactory;
import com.app.client.android.core.ui.document.screens.DocumentsViewModel;
import com.app.client.android.core.ui.document.screens.DocumentsViewModelFactory;
import com.app.client.android.core.ui.document.screens.DocumentsViewModelMembersInjector;
import com.app.client.android.core.ui.document.screens.ViewModelDelegateFactory;
import com.app.feature.capture.sdk.liveness.flow.step.sdk.motion.mock.JsonParserFactory;
import com.app.feature.capture.sdk.liveness.flow.step.sdk.motion.mock.MockMotionCaptureService;
import com.app.feature.capture.sdk.liveness.flow.step.sdk.motion.remote.MotionCaptureApi;
import com.app.feature.capture.sdk.liveness.flow.step.sdk.motion.remote.RemoteMotionCaptureUploader;
import com.app.feature.capture.sdk.liveness.flow.step.sdk.motion.remote.VideoDownloadApi;
import com.app.features.flow.sdk.ui.screens.di.UiComponent;
import com.app.mobile.sdk.capture.internal.network.InterceptorProvider;
import com.app.mobile.sdk.workflow.internal.workflow.documents.store.WorkflowSupportedDocumentsRepository;
import com.app.mobile.sdk.workflow.internal.workflow.documents.store.WorkflowSupportedDocumentsStore;
import com.app.platform.sdk.module.feature.signing.PayloadHelper;
import com.app.platform.sdk.module.feature.storage.Storage;
import com.app.sdk.core.data.documents.repository.supported.DocumentMapper;
import com.app.sdk.core.data.documents.repository.supported.resource.di.ResourceDocumentFactory;
import com.app.sdk.core.data.documents.repository.supported.resource.di.SupportedDocumentsRepository;
import com.app.sdk.flow.CoreComponent;
import com.app.sdk.flow.base.SdkConfig;
import com.app.sdk.flow.base.analytics.IdentityInteractor;
import com.app.sdk.flow.base.analytics.IdentityInteractorFactory;
import com.app.sdk.flow.base.util.DeviceMetadataProvider;
import com.app.sdk.flow.base.util.ImageUtils;
import com.app.sdk.flow.base.util.PreferencesStore;
import com.app.sdk.flow.base.util.ResourceReader;
import com.app.sdk.flow.base.util.SystemClock;
import com.app.sdk.flow.base.util.TimeProvider;
import com.app.sdk.identity.core.ui.poa.home.HomeFragment;
import com.app.sdk.identity.core.ui.poa.home.PoaViewModel;
import com.app.sdk.identity.core.ui.poa.screen.ScreenTrackerViewModel;
import com.app.sdk.identity.core.ui.poa.screen.SearchFragment;
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation.AvcComponentHost;
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation.AvcHostViewModelFactory;
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation.DelegateFactory;
import com.dallavex.android.sdk.capture.internal.config.RemoteConfig;
import com.dallavex.android.sdk.capture.internal.navigation.Navigator2;
import com.dallavex.android.sdk.capture.internal.navigation.Navigator;
import com.dallavex.android.sdk.capture.internal.ui.face.capture.avc.fragment.AvcConfirmationFragment;
import com.dallavex.android.sdk.capture.internal.ui.face.capture.avc.fragment.FragmentAnalyticsInjector;
import com.dallavex.android.sdk.core.internal.features.video.core.avc.guidance.AvcIntroFragment;
import com.dallavex.android.sdk.core.internal.features.video.core.avc.guidance.GuidanceVideoInjector;
import com.dallavex.mobile.sdk.capture.token.TokenExpirationConnector;
import com.dallavex.mobile.sdk.capture.upload.error.ErrorHandler;
import com.example.android.sdk.capture.internal.flow.screens.capture.avc.upload.AvcUploadFragment;
import com.example.android.sdk.capture.internal.flow.screens.capture.avc.upload.UploadViewModel;
import com.example.android.sdk.capture.internal.flow.screens.capture.avc.upload.ViewModelInjector;
import com.example.android.sdk.core.internal.feature.flow.core.data.remote.mapper.HttpErrorMapper;
import com.example.android.sdk.core.ui.consent.ConsentViewModel;
import com.example.android.sdk.core.ui.consent.ConsentViewModelFactory;
import com.example.android.sdk.core.ui.consent.UserConsentHost;
import com.example.android.sdk.core.ui.consent.UserConsentRepository;
import com.example.android.sdk.core.ui.consent.UserConsentRepositoryFactory;
import com.lorverel.android.sdk.core.internal.identity.IdentityManager;
import com.lorverel.android.sdk.core.internal.identity.IdentityManagerFactory;
import com.lorverel.android.sdk.core.internal.performance.PerformanceAnalytics;
import com.lorverel.android.sdk.core.internal.performance.PerformanceAnalyticsFactory;
import com.lorverel.android.sdk.core.internal.performance.PerformanceAnalyticsImpl;
import com.lorverel.android.sdk.core.internal.performance.network.PerformanceAnalyticsApi;
import com.lorverel.android.sdk.core.internal.performance.network.PerformanceAnalyticsNetwork;
import com.lorverel.android.sdk.core.internal.performance.network.PerformanceAnalyticsRepository;
import com.platform.client.android.sdk.core.services.collector.sdk.model.device.info.DeviceInfo;
import com.quanenix.android.sdk.capture.component.active.video.capture.di.host.AvcHostComponent;
import com.quanenix.android.sdk.capture.internal.performance.trackers.NavigationTracker;
import com.quanenix.android.sdk.capture.internal.performance.trackers.TimedPerformanceAnalyticsFactory;
import com.quanenix.android.sdk.capture.internal.ui.face.capture.avc.dialog.DialogAnalyticsInjector;
import com.quanenix.android.sdk.capture.internal.ui.face.capture.avc.dialog.NoFaceDetectedFragment;
import com.quanenix.android.sdk.capture.internal.navigation.manager.NavigationManagerHolder;
import com.quanenix.android.sdk.capture.ui.camera.face.capture.avc.error.ActivityAnalyticsInjector;
import com.quanenix.android.sdk.capture.ui.camera.face.capture.avc.error.UploadErrorFragment;
import com.quanenix.android.sdk.capture.ui.poa.navigation.PoaStepResultData;
import com.quanenix.android.sdk.core.features.token.TokenHolder;
import com.quanenix.client.android.core.features.flows.motion.core.data.repository.CachedVideoSource;
import com.quanenix.client.android.core.features.flows.motion.core.data.repository.DataRepositoryFactory;
import com.quanenix.client.android.core.features.flows.motion.core.data.repository.DefaultVideoCaptureRepository;
import com.quanenix.client.android.core.features.flows.motion.core.data.repository.MotionCaptureUploader;
import com.quanenix.mobile.apps.client.ui.feature.common.DetailFragment;
import com.quanenix.mobile.apps.client.ui.feature.common.RepositoryBackedViewModel;
import com.quanenix.mobile.apps.client.ui.feature.poa.PoaViewModelFactory;
import com.quanenix.mobile.apps.client.ui.feature.poa.ProfileFragment;
import com.quanenix.sdk.android.capture.internal.flow.motion.capture.di.module.ModuleProvides;
import com.renriria.android.sdk.capture.core.analytics.tracking.tracker.AnalyticsTracker;
import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsMapper;
import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsStore;
import com.sdk.android.client.core.internal.tracking.analytics.ApplicantInfoExtractor;
import com.sdk.android.client.core.internal.tracking.analytics.cache.EventCache;
import com.sdk.android.client.core.internal.tracking.analytics.mapper.PublicEventMapper;
import com.sdk.android.client.core.internal.tracking.analytics.trackers.AnalyticsConfigFactory;
import com.sdk.android.client.feature.ui.document.di.NavigationComponent;
import com.sdk.android.client.feature.ui.document.di.NavigationFactory;
import com.sdk.android.client.feature.ui.document.di.NavigationModule;
import com.sdk.android.client.feature.ui.document.di.NavigatorFactory;
import com.sdk.android.client.feature.ui.document.di.ProvideNavigatorFactory;
import cynotix.nfde45359.android.sdk.capture.features.face.detection.capture.detector.impl.UploadActiveVideoCapture;
import cynotix.nfde45359.j81ed9c9c.e5c032c39.ApiClient;
import cynotix.nfde45359.j81ed9c9c.e5c032c39.ApiFetcher;
import cynotix.nfde45359.j81ed9c9c.e5c032c39.ErrorParser;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p599e7ee7.ui.payload.CountryFragmentFactory;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p599e7ee7.ui.payload.SimCountryProvider;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p599e7ee7.ui.payload.ViewMembersInjector;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p599e7ee7.ui.payload.ViewPresenter;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.r2552ab16.di.network.FetcherProviderModule;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.r2552ab16.di.network.JsonProviderFactory;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.StorageMembersInjector;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.document.ContentFragment;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.document.ContentFragmentMembersInjector;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.document.SupportedDocumentsPresenter;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.document.SupportedDocumentsPresenterFactory;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.injection.PhotoFragment;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.injection.ImageStorageMembersInjector;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CaptureFragment;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CapturePresenter;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.NfcPropertiesFetcher;
import com.quanenix.android.sdk.capture.internal.accessibility.VibratorService;
import com.quanenix.mobile.sdk.media.core.capture.camera.CameraXCamera;
import com.quanenix.mobile.sdk.media.core.capture.camera.PhotoCapture;
import com.quanenix.mobile.sdk.media.core.capture.camera.VideoRecorder;
import com.app.platform.sdk.module.feature.signing.PayloadSigner;
import com.app.platform.sdk.module.feature.signing.RequestSigningHelper;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.proofofaddress.ProofOfAddressApi;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.proofofaddress.Repository;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.upload.DocumentUploader;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.upload.SardineExecutor;
import android.nfc.NfcAdapter;
import com.app.client.android.common.core.accessibility.AnnouncementService;
import com.app.mobile.feature.core.ui.screens.NfcPermissionViewModel;
import com.dallavex.android.sdk.core.ui.nfc.scan.NfcScreen;
import com.example.mobile.sdk.core.ui.nfc.state.NfcPresenterDelegateFactory;
import com.example.mobile.sdk.core.ui.nfc.state.NfcScreenInjector;
import com.example.mobile.sdk.core.ui.nfc.state.NfcViewModelDelegateFactory;
import com.example.mobile.sdk.core.ui.nfc.state.NfcViewModelFactoryProvider;
import com.example.mobile.sdk.core.ui.nfc.state.PresenterFactoryProvider;
import com.quanenix.android.sdk.capture.internal.nfc.AuthAccess;
import com.quanenix.android.sdk.capture.internal.nfc.NfcInteractorImpl;
import com.quanenix.android.sdk.capture.internal.nfc.NfcTimeouts;
import com.sdk.android.client.core.internal.tracking.analytics.trackers.NfcAnalyticsTracker;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.dallavex.android.sdk.core.detector.document.BarcodeDocumentDetector;
import com.dallavex.android.sdk.core.detector.document.NoOpDocumentDetector;
import com.dallavex.android.sdk.internal.detector.document.FaceOnDocumentDetectorGoogle;
import com.dallavex.android.sdk.internal.detector.document.StubDocumentDetector;
import com.quanenix.android.sdk.core.features.validation.AppDependency;
import com.quanenix.android.sdk.core.nativedetection.NativeDetectorFactory;
import com.sdk.api.capture.validation.model.BarcodeValidationSuspender;
import com.sdk.api.capture.validation.model.DetectionModeSelector;
import com.sdk.api.capture.validation.model.OnDeviceValidationTransformer;
import com.sdk.api.capture.validation.model.PostCaptureValidationsManager;
import com.sdk.mobile.vision.scanner.core.model.DocumentProcessingUseCase;
import com.valvono.mobile.android.sdk.detection.text.MlKitTextDetector;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.e02b85306.p599e7ee7.documentcapture.di.DocumentDetectorsModule;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.v627ab9fb.NativeDetector;
import kotlinx.serialization.json.Json;
import okhttp3.OkHttpClient;
import sdk.core.internal.fingerprint.device.signals.SignalExtractor;
import sdk.core.internal.fingerprint.device.signals.SignalFactory;

/**
 * The SDK's object graph, written as Dagger would generate it from SdkModule and the network module:
 * each object is made once (DoubleCheck) or per request from the factories and modules in the repo.
 * Its members for screens not yet in the build wait in DaggerSdkComponent.2.java.
 */
public final class DaggerSdkComponent {

  /**
   * The private constructor leaves builder() as the only way in; nothing else in the program
   * creates this outer class.
   */
  private DaggerSdkComponent() {}

  /**
   * Each call returns a new Builder, so two callers never share a half-configured module.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until sdkModule(...) is called; build() rejects that null state instead of
     * creating a graph without a module.
     */
    private SdkModule sdkModule;

    private Builder() {
    }

    public Builder sdkModule(SdkModule module) {
      // checkNotNull makes a null module fail here, at the call that passed it, rather than later
      // inside build() or during wiring.
      this.sdkModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * sdkModule is the only module that reaches the component.
     */
    public AppComponent build() {
      // Throws IllegalStateException when sdkModule(...) was never called, so a missing module is
      // reported before any provider is wired.
      Preconditions.checkBuilderRequirement(sdkModule, SdkModule.class);
      // Each build() creates a separate SdkComponentImpl. DoubleCheck caches are instance fields,
      // so two built graphs each get their own context, fetcher, analytics store and other
      // memoized objects.
      return new SdkComponentImpl(sdkModule);
    }
  }

  /**
   * The root graph. Its provider fields are package-visible to the nested child components, which
   * read them directly instead of going through accessor methods.
   */
  private static final class SdkComponentImpl extends AppComponent {

    /**
     * This field supplies the PerformanceAnalytics the screens report to, while
     * performanceAnalyticsImplProvider supplies PerformanceAnalyticsImpl that it sends through.
     */
    private Provider<PerformanceAnalytics> aggregatedPerformanceAnalyticsProvider;

    /**
     * Memoized, so the signal chain behind it (Storage, PreferencesStore, SignalFactory,
     * SignalExtractor) is built once for this provider, even though each link on its own builds
     * anew per get().
     */
    private Provider<DeviceMetadataProvider> deviceMetadataProvider;

    /**
     * A single EventCache, given to both the performance analytics network and the analytics
     * store, so both streams buffer into the same cache.
     */
    private Provider<EventCache> eventCacheProvider;

    /**
     * Holds the same IdentityInteractorFactory object that the fetcher lambda calls directly.
     * Whether it caches its result depends on that factory; the field itself adds no DoubleCheck.
     */
    private Provider<IdentityInteractor> identityInteractorProvider;

    /**
     * The name says repository, but the declared type is the in-house AnalyticsTracker. Go by the
     * type when looking up what uses it.
     */
    private Provider<com.sdk.android.client.core.internal.tracking.analytics.AnalyticsTracker> inhouseAnalyticsRepositoryProvider;

    /**
     * Memoized, so the time, uuid, config, token parser and device metadata it reads at its first
     * get() are fixed for the life of the component.
     */
    private Provider<AnalyticsMapper> onfidoAnalyticsMapperProvider;

    /**
     * One DocumentUploader per component. The capture screen, the NFC properties fetcher, the PoA
     * repository, the remote documents source and the liveness challenge presenter all receive
     * this same instance.
     */
    private Provider<DocumentUploader> onfidoApiServiceProvider;

    /**
     * This field supplies the bundled (resource) supported documents. The
     * SupportedDocumentsRepository the screens read comes from the module's selector, which picks
     * between this one, the workflow's and the remote one.
     */
    private Provider<SupportedDocumentsRepository> onfidoSupportedDocumentsRepositoryProvider;

    /**
     * The holder wraps whatever the raw token provider returns on the first get() and is then
     * reused. The fetcher, the consent repository and the motion data source all see this one
     * holder.
     */
    private Provider<TokenHolder> onfidoTokenProvider;

    /**
     * Not memoized. Each get() builds a new PerformanceAnalyticsImpl over a new network object,
     * because the network provider below also calls the module on every get().
     */
    private Provider<PerformanceAnalyticsImpl> performanceAnalyticsImplProvider;

    /**
     * Built anew per get(): each instance gets a fresh performance API from the shared fetcher
     * plus the shared mapper and error handler.
     */
    private Provider<PerformanceAnalyticsRepository> performanceAnalyticsRepositoryProvider;

    /**
     * Not memoized, so each get() calls provideSourceApi again. The uploader below is memoized and
     * therefore asks for it only once.
     */
    private Provider<ApiClient> provideOnfidoAPI$onfido_capture_sdk_core_releaseProvider;

    private Provider<EnterpriseFeaturesHolder> provideEnterpriseConfig$onfido_capture_sdk_core_releaseProvider;

    private Provider<ErrorHandler> provideErrorHandler$onfido_capture_sdk_core_releaseProvider;

    private Provider<ErrorParser> provideErrorParser$onfido_capture_sdk_core_releaseProvider;

    /**
     * A single OkHttp client per component, built with the shared interceptor provider; the
     * fetcher and the liveness video Retrofit are both built on it.
     */
    private Provider<OkHttpClient> provideOkHttpClient$onfido_capture_sdk_core_releaseProvider;

    /**
     * A single AnalyticsStore per component. Every tracker made by createAnalyticsTracker, and
     * every screen that takes analytics directly, writes into this store.
     */
    private Provider<AnalyticsStore> provideOnfidoAnalytics$onfido_capture_sdk_core_releaseProvider;

    private Provider<AnalyticsApi> provideOnfidoAnalyticsApi$onfido_capture_sdk_core_releaseProvider;

    /**
     * The module-supplied ResultReceiver through which both analytics streams report; see its
     * wiring in initialize.
     */
    private Provider<ResultReceiver> provideOnfidoAnalyticsEventListenerProvider;

    private Provider<SdkConfig> provideOnfidoConfigProvider;

    private Provider<ApiFetcher> provideOnfidoFetcher$onfido_capture_sdk_core_releaseProvider;

    private Provider<AuthToken> provideOnfidoTokenProvider;

    private Provider<PerformanceAnalyticsApi> providePerformanceAnalyticsApi$onfido_capture_sdk_core_releaseProvider;

    private Provider<PerformanceAnalyticsNetwork> providePerformanceAnalyticsNetwork$onfido_capture_sdk_core_releaseProvider;

    private Provider<ProofOfAddressApi> provideProofOfAddressApi$onfido_capture_sdk_core_releaseProvider;

    private Provider<PublicEventMapper> providePublicEventMapper$onfido_capture_sdk_core_releaseProvider;

    private Provider<SardineExecutor> provideSardineExecutor$onfido_capture_sdk_core_releaseProvider;

    /**
     * Memoized application Context. Storage, the telephony manager, VideoCache,
     * AnnouncementService and the NFC adapter are all built from this same instance.
     */
    private Provider<Context> provideSdkContext$onfido_capture_sdk_core_releaseProvider;

    /**
     * The supported-documents selector that the screens read. Note that it is a different type
     * from the resource SupportedDocumentsRepository field above, despite the similar name.
     */
    private Provider<cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p599e7ee7.ui.payload.SupportedDocumentsRepository> provideSupportedDocumentsRepository$onfido_capture_sdk_core_releaseProvider;

    private Provider<ApplicantConsentApi> provideUserConsentApi$onfido_capture_sdk_core_releaseProvider;

    /**
     * Built by SecondSingletonServiceProvider.create(); this file adds no DoubleCheck around it,
     * and many providers read it at their first get().
     */
    private Provider<RemoteConfig> remoteConfigProvider;

    /**
     * A single native detector per component. The capture presenter and both
     * DocumentProcessingUseCase arguments that ask for it get this same instance.
     */
    private Provider<NativeDetector> nativeDetectorProvider;

    private Provider<AppDependency> provideRetainableValidationsResult$onfido_capture_sdk_core_releaseProvider;

    private Provider<BarcodeValidationSuspender> provideBarcodeValidationSuspenderProvider;

    /**
     * Memoized so that the NFC scan screen's presenter delegate and the screen itself talk to one
     * chip reader.
     */
    private Provider<NfcInteractorImpl> nfcInteractorImplProvider;

    /**
     * Memoized: one timing tracker over the aggregated performance analytics and the clock, handed
     * to the capture screen, the selfie presenter and the flow presenter.
     */
    private Provider<NavigationTracker> screenLoadTrackerProvider;

    private Provider<ApplicantInfoExtractor> sdkTokenParserProvider;

    private Provider<IdentityManager> sdkUploadMetadataHelperProvider;

    private Provider<SchedulerProvider> schedulersProvider;

    /**
     * Not memoized. Each get() makes a new Storage over the shared Context and JSON, the same
     * thing createStorage() builds.
     */
    private Provider<Storage> sharedPreferencesDataSourceProvider;

    private Provider<SignalExtractor> signalExtractorProvider;

    private Provider<SignalFactory> signalFactoryProvider;

    /**
     * Assigned as SystemClock::new, so every get() returns a new SystemClock rather than a shared
     * one.
     */
    private Provider<TimeProvider> timeProvider;

    private Provider<UserConsentRepository> userConsentRepositoryProvider;

    private Provider<ConsentViewModel> userConsentViewModelProvider;

    /**
     * Each get() wraps a new Storage in a new PreferencesStore; the mapper, the signal factory and
     * the remote logger repository each get their own instance.
     */
    private Provider<PreferencesStore> uuidProvider;

    private Provider<WorkflowSupportedDocumentsRepository> workflowSupportedDocumentsRepositoryProvider;

    /**
     * Self-reference handed to the child component factories so that they can reach the root's
     * fields.
     */
    private final SdkComponentImpl sdkComponentImpl = this;

    /**
     * Kept because some methods ask the module on each call rather than through a provider field:
     * config, telephony manager, core component, and the config set on the capture screen.
     */
    private final SdkModule sdkModule;

    /**
     * The provider fields have no initializer, so they stay null until initialize assigns them;
     * any create or inject method run earlier would fail on get().
     */
    private SdkComponentImpl(SdkModule sdkModule) {
      // Assigned before initialize so that the field is already set if any wired lambda is
      // invoked; initialize itself works from its parameter.
      this.sdkModule = sdkModule;
      initialize(sdkModule);
    }

    // Wires the component's providers; the order follows their dependencies.
    private void initialize(final SdkModule serviceModule) {
      // Memoized so that the module's context factory is invoked at most once, however many
      // Storage or VideoCache objects ask for a Context.
      provideSdkContext$onfido_capture_sdk_core_releaseProvider = DoubleCheck.provider(ContextFactory.create(serviceModule));
      // This is the raw token from the module. The token holder below wraps it for most
      // consumers, but the executor receives this unwrapped provider instead of the holder.
      provideOnfidoTokenProvider = TokenFactory.create(serviceModule);
      // The lambda reads provideOnfidoTokenProvider at call time, so the raw provider field only
      // has to be assigned before the holder's first get(), not before this line.
      onfidoTokenProvider = DoubleCheck.provider(() -> new TokenHolder(provideOnfidoTokenProvider.get()));
      // Config comes straight from the module's factory. Several lambdas below read it at their
      // first get() instead of holding a copy.
      provideOnfidoConfigProvider = ModuleServiceFactory.create(serviceModule);
      schedulersProvider = SchedulersFactory.create();
      remoteConfigProvider = SecondSingletonServiceProvider.create();
      // The document checks: one native detector takes the capture screen's frames; the results kept from the frames
      // and the barcode's detection time are shared by the checks of the frames and of the picture.
      nativeDetectorProvider = DoubleCheck.provider(NativeDetectorFactory.create());
      // The module's Companion function serves directly as the provider; DoubleCheck keeps one
      // AppDependency that the capture presenter hands to both validation paths.
      provideRetainableValidationsResult$onfido_capture_sdk_core_releaseProvider =
          DoubleCheck.provider(DocumentDetectorsModule.Companion::provideBarcodeDetectorOptions);
      // Remote config and schedulers are read when the suspender is first requested, not at wiring
      // time, so their fields need only be set before first use.
      provideBarcodeValidationSuspenderProvider =
          DoubleCheck.provider(() -> new BarcodeValidationSuspender(remoteConfigProvider.get(), schedulersProvider.get()));
      // A method reference acting as a Provider. The mapper, the screen load tracker and the
      // logger tree each call get() and receive distinct clocks.
      timeProvider = SystemClock::new;
      // The same HTTP client provider reaches the fetcher, and through it every API of the SDK. A
      // change to the client's interceptors therefore affects all network paths at once.
      provideOkHttpClient$onfido_capture_sdk_core_releaseProvider = DoubleCheck.provider(
          () -> FetcherProviderModule.INSTANCE.provideOkHttpClient(InterceptorProvider.INSTANCE));
      // Each get() builds a new Storage over the memoized Context, so two callers never hold the
      // same Storage object.
      sharedPreferencesDataSourceProvider = () -> new Storage(provideSdkContext$onfido_capture_sdk_core_releaseProvider.get(), JsonProviderFactory.provideJson());
      uuidProvider = () -> new PreferencesStore(sharedPreferencesDataSourceProvider.get());
      signalFactoryProvider = () -> new SignalFactory(uuidProvider.get());
      signalExtractorProvider = () -> new SignalExtractor(signalFactoryProvider.get());
      // Memoized. The chain behind it is resolved once, at the first get(); later changes to the
      // Storage contents do not rebuild the metadata object.
      deviceMetadataProvider = DoubleCheck.provider(() -> new DeviceMetadataProvider(signalExtractorProvider.get()));
      // The identity interactor needs the context and the device metadata. Both are assigned
      // above, and the fetcher, API, API service and upload metadata helper are built from it.
      IdentityInteractorFactory identityInteractorFactory = IdentityInteractorFactory.create(provideSdkContext$onfido_capture_sdk_core_releaseProvider,
          deviceMetadataProvider);
      identityInteractorProvider = identityInteractorFactory;
      // The fetcher combines the HTTP client, token holder, config, identity interactor and
      // JSON. The logger, performance analytics, analytics, API, user consent and PoA APIs are all
      // built from this one provider.
      provideOnfidoFetcher$onfido_capture_sdk_core_releaseProvider = DoubleCheck.provider(() -> FetcherProviderModule.INSTANCE.provideFetcher(
          provideOkHttpClient$onfido_capture_sdk_core_releaseProvider.get(), onfidoTokenProvider.get(), provideOnfidoConfigProvider.get(),
          identityInteractorFactory.get(), JsonProviderFactory.provideJson()));
      // The error handler takes both the module and this parser. It then feeds the performance
      // analytics and inhouse analytics repositories, so it must exist before them.
      provideErrorParser$onfido_capture_sdk_core_releaseProvider = ModuleServiceProvider.create(serviceModule);
      // ErrorHandlerFactory.create takes the parser provider's current value. Moving this line
      // above the parser assignment would pass null.
      provideErrorHandler$onfido_capture_sdk_core_releaseProvider = ErrorHandlerFactory.create(serviceModule,
          provideErrorParser$onfido_capture_sdk_core_releaseProvider);
      // Not memoized, so each get() builds a new performance API object from the one memoized
      // fetcher.
      providePerformanceAnalyticsApi$onfido_capture_sdk_core_releaseProvider = () -> FetcherProviderModule.INSTANCE.provideFaceApi(provideOnfidoFetcher$onfido_capture_sdk_core_releaseProvider.get());
      // Each get() builds a new token parser; since the mapper is memoized, it only consumes one
      // of them.
      sdkTokenParserProvider = () -> new ApplicantInfoExtractor(JsonProviderFactory.provideJson());
      // The performance repository and the inhouse analytics repository get the same mapper, so
      // both analytics streams share its time, uuid, session and device fields.
      onfidoAnalyticsMapperProvider = DoubleCheck.provider(() -> new AnalyticsMapper(timeProvider.get(), uuidProvider.get(),
          provideOnfidoConfigProvider.get(), sdkTokenParserProvider.get(), deviceMetadataProvider.get()));
      // Built anew per get(). Each instance holds its own performance API but the shared mapper
      // and whatever the error handler provider returns.
      performanceAnalyticsRepositoryProvider = () -> new PerformanceAnalyticsRepository(providePerformanceAnalyticsApi$onfido_capture_sdk_core_releaseProvider.get(),
          onfidoAnalyticsMapperProvider.get(), provideErrorHandler$onfido_capture_sdk_core_releaseProvider.get());
      // One public event mapper provider and one event listener provider are handed to both
      // the performance network and the analytics. Both streams therefore report through the
      // same listener.
      providePublicEventMapper$onfido_capture_sdk_core_releaseProvider = DoubleCheck.provider(ClientFactory.create(serviceModule));
      // ResultReceiverFactory.create receives the config provider as a value, so the config
      // assignment above must precede this line.
      provideOnfidoAnalyticsEventListenerProvider = ResultReceiverFactory.create(serviceModule, provideOnfidoConfigProvider);
      // Memoized with EventCache::new, so one cache instance exists per component.
      eventCacheProvider = DoubleCheck.provider(EventCache::new);
      // Not memoized. Each get() calls the module again with a new repository but the shared
      // cache, mapper and listener.
      providePerformanceAnalyticsNetwork$onfido_capture_sdk_core_releaseProvider = () -> serviceModule.providePerformanceAnalyticsTracker(
          performanceAnalyticsRepositoryProvider.get(), schedulersProvider.get(), eventCacheProvider.get(), remoteConfigProvider.get(),
          providePublicEventMapper$onfido_capture_sdk_core_releaseProvider.get(), provideOnfidoAnalyticsEventListenerProvider.get());
      // A new implementation per get(), each over a new network from the line above.
      performanceAnalyticsImplProvider = () -> new PerformanceAnalyticsImpl(providePerformanceAnalyticsNetwork$onfido_capture_sdk_core_releaseProvider.get());
      // Chain: performance network, then the implementation, then the aggregated analytics,
      // then the screen load tracker.
      aggregatedPerformanceAnalyticsProvider = DoubleCheck.provider(PerformanceAnalyticsFactory.create(performanceAnalyticsImplProvider,
          provideSdkContext$onfido_capture_sdk_core_releaseProvider));
      // Likewise takes the aggregated analytics provider by value, so it must follow the
      // assignment above.
      screenLoadTrackerProvider = DoubleCheck.provider(TimedPerformanceAnalyticsFactory.create(aggregatedPerformanceAnalyticsProvider, timeProvider));
      // Each get() makes a new config API from the shared fetcher; only the in-house tracker below
      // uses it.
      provideOnfidoAnalyticsApi$onfido_capture_sdk_core_releaseProvider = () -> FetcherProviderModule.INSTANCE.provideConfigApi(provideOnfidoFetcher$onfido_capture_sdk_core_releaseProvider.get());
      // Not memoized. Since the analytics store is memoized, only one in-house tracker is actually
      // created for it.
      inhouseAnalyticsRepositoryProvider = () -> new com.sdk.android.client.core.internal.tracking.analytics.AnalyticsTracker(
          provideOnfidoAnalyticsApi$onfido_capture_sdk_core_releaseProvider.get(), onfidoAnalyticsMapperProvider.get(),
          provideErrorHandler$onfido_capture_sdk_core_releaseProvider.get());
      // The enterprise features holder comes from the module; the analytics store reads it at its
      // first get().
      provideEnterpriseConfig$onfido_capture_sdk_core_releaseProvider = ConfigFactory.create(serviceModule);
      // The screen trackers are all created from this one analytics provider.
      provideOnfidoAnalytics$onfido_capture_sdk_core_releaseProvider = DoubleCheck.provider(() -> serviceModule.provideAnalyticsStore(
          inhouseAnalyticsRepositoryProvider.get(), provideOnfidoConfigProvider.get(), schedulersProvider.get(), eventCacheProvider.get(),
          provideEnterpriseConfig$onfido_capture_sdk_core_releaseProvider.get(), remoteConfigProvider.get(),
          providePublicEventMapper$onfido_capture_sdk_core_releaseProvider.get(), provideOnfidoAnalyticsEventListenerProvider.get()));
      // Each get() builds a new ApiClient from the token holder, the shared fetcher, the
      // interactor and JSON.
      provideOnfidoAPI$onfido_capture_sdk_core_releaseProvider = () -> FetcherProviderModule.INSTANCE.provideSourceApi(onfidoTokenProvider.get(),
          provideOnfidoFetcher$onfido_capture_sdk_core_releaseProvider.get(), identityInteractorProvider.get(), JsonProviderFactory.provideJson());
      // Receives the context, raw token and remote config providers as values (the raw token
      // provider, not the holder); all three must be assigned above this line.
      provideSardineExecutor$onfido_capture_sdk_core_releaseProvider = DoubleCheck.provider(ApiServiceFactory.create(serviceModule,
          provideSdkContext$onfido_capture_sdk_core_releaseProvider, provideOnfidoTokenProvider, remoteConfigProvider));
      // Takes the interactor and remote config providers by value, so both must already be set
      // here.
      sdkUploadMetadataHelperProvider = IdentityManagerFactory.create(identityInteractorProvider, remoteConfigProvider);
      // The API service is read by the PoA repository, the remote documents source and the capture
      // screen. All three must come after this line.
      onfidoApiServiceProvider = DoubleCheck.provider(() -> new DocumentUploader(provideOnfidoAPI$onfido_capture_sdk_core_releaseProvider.get(),
          identityInteractorProvider.get(), provideOnfidoConfigProvider.get(),
          provideSardineExecutor$onfido_capture_sdk_core_releaseProvider.get(), sdkUploadMetadataHelperProvider.get(),
          new TokenExpirationConnector()));
      // A provider class rather than a lambda, so that it can be passed to
      // UserConsentRepositoryFactory; each get() makes a new consent API from the fetcher.
      ApplicantConsentApiProvider userConsentApiFactory = new ApplicantConsentApiProvider(provideOnfidoFetcher$onfido_capture_sdk_core_releaseProvider);
      provideUserConsentApi$onfido_capture_sdk_core_releaseProvider = userConsentApiFactory;
      // The raw Provider cast hands the TokenHolder provider over where the factory expects a
      // differently typed provider; the types are not checked at this point.
      userConsentRepositoryProvider = UserConsentRepositoryFactory.create(userConsentApiFactory, (Provider) onfidoTokenProvider);
      // this::createAnalyticsTracker serves as a Provider, so each consent view model built here
      // gets its own tracker over the shared store.
      userConsentViewModelProvider = ConsentViewModelFactory.create(userConsentRepositoryProvider, this::createAnalyticsTracker, schedulersProvider);
      // Memoized. The first get() reads the bundled documents through a new ResourceReader and
      // DocumentMapper; later gets return that same repository.
      onfidoSupportedDocumentsRepositoryProvider = DoubleCheck.provider(() -> ResourceDocumentFactory.newInstance(
          new ResourceReader(provideSdkContext$onfido_capture_sdk_core_releaseProvider.get()), JsonProviderFactory.provideJson(), new DocumentMapper()));
      // One workflow repository per component; the workflowSupportedDocumentsStore accessor and
      // the selector receive this same instance.
      workflowSupportedDocumentsRepositoryProvider = DoubleCheck.provider(WorkflowSupportedDocumentsRepository::new);
      // Assigns the supported-documents selector and the PoA API provider. Both are lambdas that
      // read other fields when first called, so their position only matters relative to first use.
      initRepositories(serviceModule);
      // One chip reader for the graph: the device's NFC adapter and the passport reading engine.
      nfcInteractorImplProvider = DoubleCheck.provider(() -> new NfcInteractorImpl(
          provideNfcAdapter(), new AuthAccess(), new NfcTimeouts()));
    }

    private void initRepositories(final SdkModule sdkModule) {
      // Memoized. The module's selector receives the resource and workflow repositories as
      // providers, plus a lambda that creates the remote repository only if the selector calls
      // get() on it.
      this.provideSupportedDocumentsRepository$onfido_capture_sdk_core_releaseProvider = DoubleCheck.provider(() -> sdkModule.provideSupportedDocumentsSelector(
          onfidoSupportedDocumentsRepositoryProvider, (Provider) workflowSupportedDocumentsRepositoryProvider,
          () -> new cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.e02b85306.ze108e71e.ae163abd5.fc3113f62.RemoteSupportedDocumentsRepository(onfidoApiServiceProvider.get()),
          remoteConfigProvider.get(), provideOnfidoConfigProvider.get()));
      // Not memoized. Each PoA repository built later gets a fresh metadata API from the shared
      // fetcher.
      this.provideProofOfAddressApi$onfido_capture_sdk_core_releaseProvider = () -> FetcherProviderModule.INSTANCE.provideMetadataApi(provideOnfidoFetcher$onfido_capture_sdk_core_releaseProvider.get());
    }

    /**
     * Same construction as the Storage provider, called directly. Each screen injected through
     * this method gets a Storage object of its own.
     */
    private Storage createStorage() {
      return new Storage(provideSdkContext$onfido_capture_sdk_core_releaseProvider.get(),
          JsonProviderFactory.provideJson());
    }

    /**
     * Each call wraps the single memoized store with the remote config, so trackers differ as
     * objects but record into one store.
     */
    private AnalyticsTracker createAnalyticsTracker() {
      // Every screen tracker reports into whatever AnalyticsStore the analytics provider supplies.
      return AnalyticsConfigFactory.newInstance(provideOnfidoAnalytics$onfido_capture_sdk_core_releaseProvider.get(),
          remoteConfigProvider.get());
    }

    /**
     * Asks the module on every call, passing the shared Context; nothing caches the
     * TelephonyManager.
     */
    private TelephonyManager provideTelephonyManager() {
      return sdkModule.provideTelephonyManager(provideSdkContext$onfido_capture_sdk_core_releaseProvider.get());
    }

    private SimCountryProvider createSimCountryProvider() {
      return new SimCountryProvider(provideTelephonyManager());
    }

    /**
     * A new presenter per call, combining the memoized supported-documents selector with a new
     * tracker and a new SIM country provider.
     */
    private ViewPresenter createViewPresenter() {
      return new ViewPresenter(provideSupportedDocumentsRepository$onfido_capture_sdk_core_releaseProvider.get(), createAnalyticsTracker(),
          createSimCountryProvider(), schedulersProvider.get());
    }

    /**
     * The Storage is set first, then the presenter; both are created for this one fragment.
     */
    private CountryFragmentFactory injectCountryFragmentFactory(CountryFragmentFactory instance) {
      StorageMembersInjector.setStorage(instance, createStorage());
      ViewMembersInjector.injectPresenter(instance, createViewPresenter());
      return instance;
    }

    private UserConsentHost injectViewModelHost(UserConsentHost instance) {
      StorageMembersInjector.setStorage(instance, createStorage());
      // Hands over the consent view model provider rather than an instance, so the host decides
      // when a view model is made.
      com.example.android.sdk.core.ui.consent.ViewModelInjector.injectViewModelProvider(instance, userConsentViewModelProvider);
      return instance;
    }

    /**
     * Base-class members are set before the CaptureFragment-specific ones. The presenter, ImageUtils,
     * announcement and vibrator services and payload helpers are freshly built for this screen.
     */
    private CaptureFragment injectCaptureFragment(CaptureFragment instance) {
      // Read once, then captured by the camera factory lambda, so every camera this fragment
      // creates uses this Context.
      Context context = provideSdkContext$onfido_capture_sdk_core_releaseProvider.get();
      // The base-class injector receives the memoized aggregated performance analytics, so capture
      // timings join the component's single performance stream.
      cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CrashReportManagerMembersInjector.setPerformanceAnalytics(instance, aggregatedPerformanceAnalyticsProvider.get());
      cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CrashReportManagerMembersInjector.setOnfidoConfig(instance, ModuleServiceFactory.provideSdkConfig(sdkModule));
      // Each injection builds a new presenter through createCapturePresenter, but the detectors
      // and validation state inside it are shared across the component.
      instance.setPresenter$onfido_capture_sdk_core_release(createCapturePresenter(context));
      instance.setImageUtils(new ImageUtils());
      instance.setOnfidoApiService$onfido_capture_sdk_core_release(onfidoApiServiceProvider.get());
      instance.setAnnouncementService(new AnnouncementService(context));
      instance.setVibratorService(new VibratorService(context));
      instance.setSchedulersProvider(schedulersProvider.get());
      instance.setOnfidoRemoteConfig(remoteConfigProvider.get());
      // Each invocation makes a new CameraXCamera with its own VideoRecorder and PhotoCapture,
      // bound to the lifecycle owner and preview view passed in; schedulers are read when it is
      // called.
      instance.setCameraxFactory((owner, previewView) -> new CameraXCamera(context, new VideoRecorder(context),
          new PhotoCapture(context), schedulersProvider.get(), owner, previewView));
      instance.setScreenLoadTracker$onfido_capture_sdk_core_release(screenLoadTrackerProvider.get());
      // The signer and its signing helper are made fresh for each capture fragment.
      instance.setCryptography$onfido_capture_sdk_core_release(new PayloadSigner(new RequestSigningHelper()));
      instance.setPayloadHelper$onfido_capture_sdk_core_release(new PayloadHelper());
      return instance;
    }

    /**
     * The capture screen's presenter with the document checks of its frames and of its picture, through one on-device
     * transformer whose MRZ, barcode and face-on-document detectors are built on first use (the module's choice by
     * the device's Play services).
     */
    private CapturePresenter createCapturePresenter(Context context) {
      // Read once and captured by the detector lambdas below, so lazily built detectors use the
      // remote config as it was when the presenter was created.
      RemoteConfig remoteConfig = remoteConfigProvider.get();
      // One transformer is passed to both DocumentProcessingUseCase and
      // PostCaptureValidationsManager, so frame checks and picture checks share any detectors it
      // has already built.
      OnDeviceValidationTransformer transformer = new OnDeviceValidationTransformer(nativeDetectorProvider.get(), MlKitTextDetector::new,
          () -> DocumentDetectorsModule.Companion.provideBarcodeDetector(context,
              () -> new BarcodeDocumentDetector(remoteConfig, DocumentDetectorsModule.Companion::provideBarcodeScanner), NoOpDocumentDetector::new),
          () -> DocumentDetectorsModule.Companion.provideFaceOnDocumentDetector(context,
              () -> new FaceOnDocumentDetectorGoogle(remoteConfig), StubDocumentDetector::new));
      // Both the retained results and the suspender are memoized and passed to both validation
      // paths, so a barcode result kept during frame checks is visible to the picture checks.
      AppDependency retained = provideRetainableValidationsResult$onfido_capture_sdk_core_releaseProvider.get();
      BarcodeValidationSuspender suspender = provideBarcodeValidationSuspenderProvider.get();
      // this::createNfcPropertiesFetcher is passed as a provider, so the NFC properties fetcher is
      // built only when the presenter asks for one.
      return new CapturePresenter(remoteConfig, schedulersProvider.get(), new ImageUtils(), this::createNfcPropertiesFetcher,
          nativeDetectorProvider.get(),
          new DocumentProcessingUseCase(nativeDetectorProvider.get(), new DetectionModeSelector(), transformer, retained, suspender,
              schedulersProvider.get(), remoteConfig),
          new PostCaptureValidationsManager(new DetectionModeSelector(), transformer, retained, suspender, remoteConfig),
          captureAnalyticsTracker$onfido_capture_sdk_core_release());
    }

    @Override
    public void inject$onfido_capture_sdk_core_release(CaptureFragment fragment) {
      // This forwards to injectCaptureFragment, which wires base members first.
      injectCaptureFragment(fragment);
    }

    /**
     * The photo fragment receives only a fresh Storage and a new ImageUtils.
     */
    private PhotoFragment injectPhotoFragment(PhotoFragment instance) {
      StorageMembersInjector.setStorage(instance, createStorage());
      ImageStorageMembersInjector.setImageUtils(instance, new ImageUtils());
      return instance;
    }

    @Override
    public Context applicationContext() {
      // This is the same Context that backs Storage and the telephony manager in this graph.
      return provideSdkContext$onfido_capture_sdk_core_releaseProvider.get();
    }

    @Override
    public AvcHostComponent.Factory avcHostComponentFactory$onfido_capture_sdk_core_release() {
      // Each call returns a new factory; each create() on it builds a separate host component with
      // its own memoized navigator and motion data source.
      return new HostComponentFactory(sdkComponentImpl);
    }

    @Override
    public CoreComponent flowConfig() {
      // Asks the module for the core component on each call, without caching it.
      return CoreComponentFactory.provideCoreComponent(sdkModule);
    }

    @Override
    public Json getJsonParser() {
      // Delegates to JsonProviderFactory on every call; the same source serves the fetcher,
      // Storage and the parsers.
      return JsonProviderFactory.provideJson();
    }

    @Override
    public void inject$onfido_capture_sdk_core_release(CountryFragmentFactory countryFragmentFactory) {
      injectCountryFragmentFactory(countryFragmentFactory);
    }

    @Override
    public void inject$onfido_capture_sdk_core_release(PhotoFragment fragment) {
      injectPhotoFragment(fragment);
    }

    @Override
    public void inject$onfido_capture_sdk_core_release(UserConsentHost viewModelHost) {
      injectViewModelHost(viewModelHost);
    }

    // The screens around the capture that inject themselves: the final screen, the
    // bulleted message screen and the selfie intro each get their Storage and a presenter of their own.
    @Override
    public void inject$onfido_capture_sdk_core_release(cynotix.nfde45359.app.client.feature.ui.presenter.PresenterView presenterView) {
      // A Storage and a presenter built for this one view, the presenter holding a new tracker
      // over the shared store.
      StorageMembersInjector.setStorage(presenterView, createStorage());
      cynotix.nfde45359.app.client.feature.ui.presenter.PresenterMembersInjector.injectPresenter(presenterView,
          cynotix.nfde45359.app.client.feature.ui.presenter.PresenterFactory.newInstance(createAnalyticsTracker()));
    }

    @Override
    public void inject$onfido_capture_sdk_core_release(com.alrodor.android.sdk.capture.ui.bulletedmessage.BulletedMessageFragment bulletedMessageFragment) {
      StorageMembersInjector.setStorage(bulletedMessageFragment, createStorage());
      // The factory provider is resolved with get() at injection time; its delegate keeps the
      // tracker method reference and builds trackers only when it asks for one.
      com.example.android.sdk.core.ui.bulletedmessage.PresenterInjector.injectPresenterFactory(bulletedMessageFragment,
          com.example.android.sdk.core.ui.bulletedmessage.PresenterFactoryProvider.create(
              new com.example.android.sdk.core.ui.bulletedmessage.PresenterDelegate(this::createAnalyticsTracker)).get());
    }

    @Override
    public void inject$onfido_capture_sdk_core_release(com.sdk.app.android.core.ui.screen.PresenterHost presenterHost) {
      // The selfie presenter pairs a new FaceCaptureTracker over the shared store with the
      // memoized screen load tracker.
      StorageMembersInjector.setStorage(presenterHost, createStorage());
      com.sdk.app.android.core.ui.screen.PresenterMembersInjector.injectPresenter(presenterHost,
          new com.sdk.app.android.core.ui.screen.Presenter(
              new com.sdk.android.client.core.internal.tracking.analytics.trackers.FaceCaptureTracker(
                  provideOnfidoAnalytics$onfido_capture_sdk_core_releaseProvider.get()),
              screenLoadTrackerProvider.get()));
    }

    // The liveness video intro: its storage and its presenter, whose intro video loader is made when the video is
    // asked for (over the liveness API's own Retrofit).
    @Override
    public void inject$onfido_capture_sdk_core_release(cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.factory.InjectTarget injectTarget) {
      // A new members injector per injection, taking Storage and presenter as providers. The
      // repository supplier, when invoked, builds a new Retrofit on the shared OkHttp client and a
      // new VideoCache.
      cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.factory.PresenterMembersInjector.create(this::createStorage,
          () -> new cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.factory.Presenter(
              () -> com.example.identity.sdk.core.ui.capture.factory.video.RepositoryFactory.newInstance(
                  new com.example.identity.sdk.core.ui.capture.factory.video.LivenessVideoProvider(),
                  new app.client.mobile.core.shared.platform.util.VideoCache(provideSdkContext$onfido_capture_sdk_core_releaseProvider.get()),
                  cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.r2552ab16.di.network.ApiServiceFactory.provideLivenessApi(
                      FetcherProviderModule.INSTANCE.provideRetrofit(provideOkHttpClient$onfido_capture_sdk_core_releaseProvider.get(),
                          JsonProviderFactory.provideJson()))),
              new com.sdk.android.client.core.internal.tracking.analytics.trackers.FaceCaptureTracker(
                  provideOnfidoAnalytics$onfido_capture_sdk_core_releaseProvider.get()),
              schedulersProvider.get())).injectMembers(injectTarget);
    }

    // The capture screen's and the flows' document events and the permission screen's events, into the analytics
    // store (the in-house batch).
    private com.sdk.android.client.core.internal.tracking.analytics.trackers.PermissionsAnalytics createPermissionsAnalytics() {
      // A new permissions tracker per call, over the shared analytics store.
      return com.sdk.android.client.core.internal.tracking.analytics.trackers.PermissionsTrackerFactory.newInstance(
          provideOnfidoAnalytics$onfido_capture_sdk_core_releaseProvider.get());
    }

    @Override
    public com.sdk.android.client.core.internal.tracking.analytics.trackers.CaptureAnalyticsTracker captureAnalyticsTracker$onfido_capture_sdk_core_release() {
      // Each call combines the store with a fresh permissions tracker; createCapturePresenter
      // calls this method, so every capture presenter gets its own tracker pair.
      return com.sdk.android.client.core.internal.tracking.analytics.trackers.AnalyticsPermissionsFactory.newInstance(
          provideOnfidoAnalytics$onfido_capture_sdk_core_releaseProvider.get(), createPermissionsAnalytics());
    }

    // The permission screen: its Storage and a presenter of its own.
    @Override
    public void inject$onfido_capture_sdk_core_release(com.app.platform.sdk.module.feature.permissions.PermissionsFragment fragment) {
      // Storage and presenter are supplied as providers; the presenter's storage factory gets
      // another new Storage of its own, separate from the view's.
      com.app.platform.sdk.module.feature.permissions.ViewMembersInjector.create(this::createStorage,
          () -> new com.app.platform.sdk.module.feature.permissions.PermissionsPresenter(
              com.app.platform.sdk.module.feature.permissions.StorageFactory.newInstance(
                  provideSdkContext$onfido_capture_sdk_core_releaseProvider.get(), createStorage()),
              createPermissionsAnalytics())).injectMembers(fragment);
    }

    // The remote logger's host: the graph's one tree (the remote config's levels to the logger endpoint).
    private com.quanenix.android.sdk.core.internal.common.logger.LoggingConfigs remoteLoggerTree;

    @Override
    public void inject$onfido_capture_sdk_core_release(com.quanenix.android.sdk.core.internal.common.logger.LoggerHost loggerHost) {
      // The first injection builds the tree from a status API on the shared fetcher, the error
      // handler, a new uuid store and the module's config at that moment.
      if (remoteLoggerTree == null) {
        remoteLoggerTree = com.quanenix.android.sdk.core.internal.common.logger.RemoteLoggerTreeFactory.newInstance(
            new com.quanenix.android.sdk.core.internal.common.logger.Repository(
                FetcherProviderModule.INSTANCE.provideStatusApi(provideOnfidoFetcher$onfido_capture_sdk_core_releaseProvider.get()),
                provideErrorHandler$onfido_capture_sdk_core_releaseProvider.get(), uuidProvider.get(), onfidoConfig()),
            timeProvider.get(), remoteConfigProvider.get());
      }
      // The injector's provider returns the cached field, so all logger hosts share one tree.
      com.quanenix.android.sdk.core.internal.common.logger.RemoteLoggerTreeInjector.create(() -> remoteLoggerTree).injectMembers(loggerHost);
    }

    @Override
    public ApiFetcher onfidoFetcher() {
      // Returns the memoized fetcher, the same one every API in this graph is built on.
      return provideOnfidoFetcher$onfido_capture_sdk_core_releaseProvider.get();
    }

    @Override
    public DocumentUploader onfidoApiService$onfido_capture_sdk_core_release() {
      // The memoized uploader, the same instance the capture screen and PoA repository receive.
      return onfidoApiServiceProvider.get();
    }

    @Override
    public ApiClient onfidoApi$onfido_capture_sdk_core_release() {
      // Unlike the uploader, this returns a newly built ApiClient on every call, since the
      // provider is not memoized.
      return provideOnfidoAPI$onfido_capture_sdk_core_releaseProvider.get();
    }

    @Override
    public SdkConfig onfidoConfig() {
      // Config is resolved from sdkModule on each call rather than held in a provider field.
      return ModuleServiceFactory.provideSdkConfig(sdkModule);
    }

    @Override
    public TokenProvider onfidoTokenProvider() {
      // Returns the memoized TokenHolder typed as TokenProvider, so callers share the holder made
      // on its first get().
      return onfidoTokenProvider.get();
    }

    @Override
    public WorkflowSupportedDocumentsStore workflowSupportedDocumentsStore() {
      // The same memoized instance the supported-documents selector receives, exposed here under
      // its store type.
      return workflowSupportedDocumentsRepositoryProvider.get();
    }

    @Override
    public SchedulerProvider schedulersProvider() {
      return schedulersProvider.get();
    }

    @Override
    public UiComponent.Factory poaComponentFactory$onfido_capture_sdk_core_release() {
      // Each call yields a factory whose create() builds a new PoA component with its own
      // repository and view model providers.
      return new HeadTurnComponentFactory(sdkComponentImpl);
    }

    @Override
    public NavigationComponent.Factory rdsHostComponentFactory$onfido_capture_sdk_core_release() {
      // Each create() gets a new NavigationModule and a new host component, so navigators are not
      // shared between two document selection hosts.
      return new FaceProcessorFactory(sdkComponentImpl);
    }

    private NfcPropertiesFetcher createNfcPropertiesFetcher() {
      // A new fetcher per call, over the memoized uploader.
      return new NfcPropertiesFetcher(onfidoApiServiceProvider.get());
    }

    private NfcAdapter provideNfcAdapter() {
      // Asks NfcAdapterFactory each time, with the shared Context; the memoized interactor calls
      // it once.
      return NfcAdapterFactory.provideNfcAdapter(provideSdkContext$onfido_capture_sdk_core_releaseProvider.get());
    }

    private NfcAnalyticsTracker createNfcAnalyticsTracker() {
      // A new NFC tracker per call, over the shared analytics store.
      return new NfcAnalyticsTracker(provideOnfidoAnalytics$onfido_capture_sdk_core_releaseProvider.get());
    }

    @Override
    public MembersInjector<com.quanenix.mobile.sdk.core.ui.capture.factory.announcement.screen.ScreenView> screenViewInjector$onfido_capture_sdk_core_release() {
      // The liveness challenges' presenter, fetching through the identity API.
      return com.quanenix.mobile.sdk.core.ui.capture.factory.announcement.screen.ScreenPresenterInjector.create(
          () -> new com.quanenix.mobile.sdk.core.ui.capture.factory.announcement.screen.ScreenPresenter(onfidoApiServiceProvider.get(), schedulersProvider.get()));
    }

    @Override
    public MembersInjector<NfcScreen> scanComponent$onfido_capture_sdk_core_release() {
      // The scan screen's presenter, announcements and chip reader.
      return NfcScreenInjector.create(
          PresenterFactoryProvider.create(NfcPresenterDelegateFactory.create(
              () -> nfcInteractorImplProvider.get(), NfcTimeouts::new, SystemClock::new)),
          () -> new AnnouncementService(provideSdkContext$onfido_capture_sdk_core_releaseProvider.get()),
          () -> nfcInteractorImplProvider.get());
    }

    @Override
    public NfcPermissionViewModel.Factory nfcViewModelFactory$onfido_capture_sdk_core_release() {
      // The factory provider is resolved at once with get(); the delegate keeps method references,
      // so NFC and general trackers are made when view models are.
      return NfcViewModelFactoryProvider.create(
          NfcViewModelDelegateFactory.create(this::createNfcAnalyticsTracker, this::createAnalyticsTracker)).get();
    }

    // The classic flow's presenter: made for the run's config, with its trackers, the permissions, the
    // document rules, the flow's start, the NFC uploads and the remote logger.
    @Override
    public cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.FlowPresenter.Factory flowPresenterFactory$onfido_capture_sdk_core_release() {
      // The lambda parameter carries the run's config and hides the onfidoConfig() method, so the
      // logger tree built here uses the passed config, and it is a new tree separate from the
      // cached remoteLoggerTree field.
      return cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.DelegatingComponentFactory.create(onfidoConfig -> new cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.FlowPresenter(
          new com.sdk.android.client.core.internal.tracking.analytics.trackers.FlowTracker(provideOnfidoAnalytics$onfido_capture_sdk_core_releaseProvider.get()),
          new com.sdk.android.client.core.internal.tracking.analytics.trackers.FaceCaptureTracker(provideOnfidoAnalytics$onfido_capture_sdk_core_releaseProvider.get()),
          screenLoadTrackerProvider.get(),
          createNfcAnalyticsTracker(),
          new com.app.platform.sdk.module.feature.permissions.PermissionsManager(provideSdkContext$onfido_capture_sdk_core_releaseProvider.get(), createStorage()),
          new app.sdk.verification.document.model.details.DefaultStore(),
          new cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.OnfidoPresenterInitializer(onfidoApiServiceProvider.get(), remoteConfigProvider.get()),
          new com.app.mobile.feature.core.ui.screens.NfcDataRepository(provideOnfidoAPI$onfido_capture_sdk_core_releaseProvider.get(), JsonProviderFactory.provideJson()),
          schedulersProvider.get(),
          remoteConfigProvider.get(),
          com.quanenix.android.sdk.core.internal.common.logger.RemoteLoggerTreeFactory.newInstance(
              new com.quanenix.android.sdk.core.internal.common.logger.Repository(
                  FetcherProviderModule.INSTANCE.provideStatusApi(provideOnfidoFetcher$onfido_capture_sdk_core_releaseProvider.get()),
                  provideErrorHandler$onfido_capture_sdk_core_releaseProvider.get(), uuidProvider.get(), onfidoConfig),
              timeProvider.get(), remoteConfigProvider.get()),
          new com.app.sdk.flow.base.util.Helper(),
          new com.sdk.mobile.vision.scanner.core.model.LibraryProbe(),
          onfidoConfig)).get();
    }
  }

  /** The consent API, made from the fetcher each time it is asked for. */
  private static final class ApplicantConsentApiProvider implements Provider<ApplicantConsentApi> {
    /**
     * Holds the fetcher provider rather than a fetcher, so each get() resolves the memoized
     * fetcher and builds a new consent API from it.
     */
    private final Provider<ApiFetcher> fetcherProvider;

    private ApplicantConsentApiProvider(Provider<ApiFetcher> fetcherProvider) {
      this.fetcherProvider = fetcherProvider;
    }

    @Override
    public ApplicantConsentApi get() {
      return FetcherProviderModule.INSTANCE.provideDocumentApi(fetcherProvider.get());
    }
  }

  private static final class HostComponentFactory implements AvcHostComponent.Factory {
    private final SdkComponentImpl sdkComponentImpl;

    private HostComponentFactory(SdkComponentImpl sdkComponentImpl) {
      this.sdkComponentImpl = sdkComponentImpl;
    }

    @Override
    public AvcHostComponent create() {
      // Each create() builds a separate host; its DoubleCheck fields cache only within that host,
      // while root objects remain shared.
      return new AVCHostComponentImpl(sdkComponentImpl);
    }
  }

  /** Dependency graph shared by the active video capture host and its screens. */
  private static final class AVCHostComponentImpl implements AvcHostComponent {

    private final SdkComponentImpl sdkComponentImpl;

    /**
     * Memoized per host, so every screen of one host sees the same Navigator.
     */
    private Provider<Navigator> provideOnfidoNavigationProvider;

    private Provider<AvcHostViewModelFactory> factoryProvider;

    private Provider<VideoDownloadApi> provideAVCGuidanceVideoApiProvider;

    private Provider<MockMotionCaptureService> motionDemoDataSourceProvider;

    private Provider<RemoteMotionCaptureUploader> motionRemoteDataSourceProvider;

    private Provider<MotionCaptureApi> provideMotionApiProvider;

    private Provider<MotionCaptureUploader> provideMotionDataSourceProvider;

    /**
     * Not memoized; see its wiring in initialize.
     */
    private Provider<UploadViewModel> aVCUploadViewModelProvider;

    private AVCHostComponentImpl(SdkComponentImpl sdkComponentImpl) {
      this.sdkComponentImpl = sdkComponentImpl;
      initialize();
    }

    /**
     * Order matters: each factory reads the provider fields at the moment it is created.
     */
    private void initialize() {
      // Wrapped in DoubleCheck.provider, so the host's screens share a single navigation source.
      this.provideOnfidoNavigationProvider = DoubleCheck.provider(NavigatorFactoryProvider.create(sdkComponentImpl.schedulersProvider));
      // Not memoized. Each get() wraps the host's navigator provider in a new DelegateFactory and
      // casts the result of the factory's get().
      this.factoryProvider = () -> (AvcHostViewModelFactory) AvcHostViewModelFactory.create(new DelegateFactory(provideOnfidoNavigationProvider)).get();
      // Wrapped in DoubleCheck.provider; the guidance video source reads this field.
      this.provideAVCGuidanceVideoApiProvider = DoubleCheck.provider(() -> sdkComponentImpl.provideOnfidoFetcher$onfido_capture_sdk_core_releaseProvider.get().api(VideoDownloadApi.class));
      // The demo data source is built through JsonParserFactory; whether it caches depends on that
      // factory, since it is not wrapped here.
      this.motionDemoDataSourceProvider = JsonParserFactory.create(JsonProviderFactory.create());
      // Memoized per host: one motion API from the root's shared fetcher.
      this.provideMotionApiProvider = DoubleCheck.provider(() -> ModuleProvides.Companion.provideMotionCaptureApi(sdkComponentImpl.provideOnfidoFetcher$onfido_capture_sdk_core_releaseProvider.get()));
      // Each get() builds a new remote uploader with a new PayloadHelper and fresh device info
      // over the host's single motion API.
      this.motionRemoteDataSourceProvider = () -> new RemoteMotionCaptureUploader(provideMotionApiProvider.get(), new PayloadHelper(),
          ModuleProvides.Companion.provideDeviceInfo(), JsonProviderFactory.provideJson());
      // Receives both the demo data source and the remote data source, along with the token that
      // picks between them.
      this.provideMotionDataSourceProvider = DoubleCheck.provider(() -> ModuleProvides.Companion.provideMotionDataSource(
          sdkComponentImpl.onfidoTokenProvider.get(), motionDemoDataSourceProvider.get(), motionRemoteDataSourceProvider.get()));
      // Each get() makes a new upload view model with its own use case and repository; the motion
      // data source and analytics store underneath are shared.
      this.aVCUploadViewModelProvider = () -> new UploadViewModel(new UploadActiveVideoCapture(provideActiveVideoCaptureRepository(),
          sdkComponentImpl.schedulersProvider.get()), sdkComponentImpl.schedulersProvider.get(),
          sdkComponentImpl.provideOnfidoAnalytics$onfido_capture_sdk_core_releaseProvider.get());
    }

    private DefaultVideoCaptureRepository provideActiveVideoCaptureRepository() {
      // A new repository per call, wrapping the host's memoized data source with a new error
      // mapper and the shared Context.
      return new DefaultVideoCaptureRepository(provideMotionDataSourceProvider.get(), throwableToErrorMessageMapper(),
          sdkComponentImpl.provideSdkContext$onfido_capture_sdk_core_releaseProvider.get());
    }

    private HttpErrorMapper throwableToErrorMessageMapper() {
      // Built per call from JSON and the Resources obtained from the shared Context.
      return new HttpErrorMapper(JsonProviderFactory.provideJson(), provideResources());
    }

    private Resources provideResources() {
      return ModuleProvides.Companion.provideResources(sdkComponentImpl.provideSdkContext$onfido_capture_sdk_core_releaseProvider.get());
    }

    @Override
    public void inject(AvcComponentHost avcComponentHost) {
      injectAvcComponentHost(avcComponentHost);
    }

    private AvcComponentHost injectAvcComponentHost(AvcComponentHost instance) {
      // One Storage is used for both the fragment and its permissions manager, so the two read and
      // write the same object.
      com.app.platform.sdk.module.feature.storage.Storage storage = sdkComponentImpl.createStorage();
      cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.StorageMembersInjector.setStorage(instance, storage);
      com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation.AvcHostMembersInjector.setRuntimePermissionsManager(instance,
          new com.app.platform.sdk.module.feature.permissions.PermissionsManager(sdkComponentImpl.provideSdkContext$onfido_capture_sdk_core_releaseProvider.get(), storage));
      // factoryProvider.get() runs here, so each injected host gets a fresh view model factory
      // over the shared navigator.
      com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation.AvcHostMembersInjector.setAvcHostViewModelFactory(instance, factoryProvider.get());
      return instance;
    }

    @Override
    public void inject(UploadErrorFragment uploadErrorFragment) {
      injectUploadErrorFragment(uploadErrorFragment);
    }

    private UploadErrorFragment injectUploadErrorFragment(UploadErrorFragment instance) {
      // The error screen only receives the shared analytics store.
      ActivityAnalyticsInjector.injectAnalytics(instance, sdkComponentImpl.provideOnfidoAnalytics$onfido_capture_sdk_core_releaseProvider.get());
      return instance;
    }

    @Override
    public void inject(AvcUploadFragment avcUploadFragment) {
      injectAvcUploadFragment(avcUploadFragment);
    }

    private AvcUploadFragment injectAvcUploadFragment(AvcUploadFragment instance) {
      // Passes the provider, so the fragment creates an upload view model each time it calls
      // get().
      ViewModelInjector.injectViewModelProvider(instance, aVCUploadViewModelProvider);
      return instance;
    }

    @Override
    public void inject(AvcConfirmationFragment avcConfirmationFragment) {
      injectAvcConfirmationFragment(avcConfirmationFragment);
    }

    private AvcConfirmationFragment injectAvcConfirmationFragment(
        AvcConfirmationFragment instance) {
      // The confirmation screen only receives the shared analytics store.
      FragmentAnalyticsInjector.injectAnalytics(instance, sdkComponentImpl.provideOnfidoAnalytics$onfido_capture_sdk_core_releaseProvider.get());
      return instance;
    }

    /**
     * Each call builds its own guidance view model and capture repository through the
     * direct-construction helpers below. Two injected intro fragments therefore do not share them.
     */
    private AvcIntroFragment injectAvcIntroFragment(AvcIntroFragment instance) {
      GuidanceVideoInjector.injectAnalytics(instance, sdkComponentImpl.provideOnfidoAnalytics$onfido_capture_sdk_core_releaseProvider.get());
      GuidanceVideoInjector.injectGuidanceVideoViewModel(instance, GuidanceVideoFactory.newInstance(provideCachedVideoSource(),
          sdkComponentImpl.schedulersProvider.get(), sdkComponentImpl.createStorage()));
      GuidanceVideoInjector.injectActiveVideoCaptureRepository(instance, provideActiveVideoCaptureRepository());
      GuidanceVideoInjector.injectSchedulersProvider(instance, sdkComponentImpl.schedulersProvider.get());
      return instance;
    }

    /**
     * A new VideoCache per call, paired with the host's memoized guidance video API.
     */
    private CachedVideoSource provideCachedVideoSource() {
      return DataRepositoryFactory.newInstance(new VideoCache(sdkComponentImpl.provideSdkContext$onfido_capture_sdk_core_releaseProvider.get()),
          provideAVCGuidanceVideoApiProvider.get());
    }

    private NoFaceDetectedFragment injectNoFaceDetectedFragment(NoFaceDetectedFragment instance) {
      // The no-face dialog only receives the shared analytics store.
      DialogAnalyticsInjector.injectAnalytics(instance, sdkComponentImpl.provideOnfidoAnalytics$onfido_capture_sdk_core_releaseProvider.get());
      return instance;
    }

    @Override
    public void inject(NoFaceDetectedFragment noFaceDetectedFragment) {
      injectNoFaceDetectedFragment(noFaceDetectedFragment);
    }

    @Override
    public void inject(AvcIntroFragment avcIntroFragment) {
      injectAvcIntroFragment(avcIntroFragment);
    }

    @Override
    public CameraComponent.Factory activeVideoCaptureFragmentComponentFactory() {
      // Each create(flag) builds a camera component bound to this host and to that flag; the flag
      // cannot change afterwards.
      return shouldUseMLKit -> new CameraComponentImpl(sdkComponentImpl, this, shouldUseMLKit);
    }
  }

  /**
   * The recording screen's graph: the selfie camera, its recorder and face detector, the
   * head-turn guidance and the screen's view model, made afresh for each screen it injects.
   */
  private static final class CameraComponentImpl implements CameraComponent {
    private final SdkComponentImpl sdkComponentImpl;

    private final AVCHostComponentImpl aVCHostComponentImpl;

    /**
     * Fixed at construction and read only in inject, where it chooses which face analyzer the
     * factory returns.
     */
    private final boolean shouldUseMLKit;

    private CameraComponentImpl(SdkComponentImpl sdkComponentImpl, AVCHostComponentImpl aVCHostComponentImpl,
        boolean shouldUseMLKit) {
      this.sdkComponentImpl = sdkComponentImpl;
      this.aVCHostComponentImpl = aVCHostComponentImpl;
      this.shouldUseMLKit = shouldUseMLKit;
    }

    @Override
    public void inject(CameraRecordFragment instance) {
      // Context, schedulers and analytics are read once and reused by every object built for this
      // fragment.
      Context context = sdkComponentImpl.provideSdkContext$onfido_capture_sdk_core_releaseProvider.get();
      SchedulerProvider schedulers = sdkComponentImpl.schedulersProvider.get();
      AnalyticsStore analytics = sdkComponentImpl.provideOnfidoAnalytics$onfido_capture_sdk_core_releaseProvider.get();
      // One camera wrapper, with default motion video settings, shared by the use case, the camera
      // controller, the recorder factory and the video pipeline below.
      com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.wrapper.CameraWrapper cameraWrapper =
          com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.wrapper.MotionVideoSessionFactory.newInstance(
              context, new app.feature.data.remote.model.CaptureConfiguration.Motion.MotionVideoSettings());
      // The same CameraUseCase is given to the recorder factory and, at the end of inject, set as
      // the fragment's surface size provider.
      com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.usecase.CameraUseCase surfaceSize =
          new com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.usecase.CameraUseCase(cameraWrapper);
      // The persistent-surface check compares the device against a list read from resources
      // through a new ResourceReader.
      cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.c1139e567.yb1fe89c2.sdd79338c.ed9ada765.sdd79338c.ifd5f460d.u3da84618.devicesupport.SupportCheck persistentSurface =
          new cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.c1139e567.yb1fe89c2.sdd79338c.ed9ada765.sdd79338c.ifd5f460d.u3da84618.devicesupport.IsPersistentSurfaceSupportedUseCaseImpl(
              new com.app.sdk.flow.base.util.Helper(),
              new cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.c1139e567.yb1fe89c2.sdd79338c.ed9ada765.sdd79338c.ifd5f460d.u3da84618.devicesupport.ResourceUnsupportedDeviceList(
                  new com.app.sdk.flow.base.util.ResourceReader(context)));
      // create() is called at once, so the recorder exists before the pipeline that takes it is
      // built.
      app.vendor.client.sdk.core.capture.internal.features.core.engine.core.camera.recorder.CaptureRecorderWrapper recorder =
          new app.vendor.client.sdk.core.capture.internal.features.core.engine.core.camera.recorder.RecorderWrapperFactory(context,
              persistentSurface, surfaceSize,
              new com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.usecase.CameraController(cameraWrapper)).create();
      // ML Kit's face detector, or the TensorFlow Lite one (its model is loaded when it is made).
      com.quanenix.android.capture.sdk.features.face.detection.sdk.camera.sdk.presentation.preview.FaceAnalyzer faceDetector =
          com.dallavex.android.sdk.capture.component.motion.video.capture.di.camera.MotionDetectorFactory.provideFaceAnalyzer(shouldUseMLKit,
              new com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.MotionFaceDetectorFactory(
                  () -> new com.quanenix.android.capture.sdk.features.face.detection.sdk.camera.sdk.presentation.preview.FaceDetectionPresenter(
                      analytics, new com.quanenix.mobile.sdk.core.capture.internal.camera.core.engine.core.preview.view.PreviewViewHelper(), schedulers),
                  () -> new com.app.mobile.sdk.capture.component.motion.video.capture.ui.capture.engine.face.FaceDetectorAvcTflite(
                      app.vendor.client.sdk.core.capture.internal.features.core.engine.core.camera.face.landmarks.PreviewContextHelperFactory.newInstance(context),
                      com.quanenix.android.capture.sdk.features.face.detection.sdk.camera.sdk.presentation.preview.PreviewControllerFactory.newInstance(
                          new com.quanenix.mobile.sdk.core.capture.internal.camera.core.engine.core.preview.view.PreviewViewHelper(),
                          com.quanenix.android.capture.sdk.features.face.detection.sdk.camera.sdk.presentation.preview.YawAngleCalculatorFactory.newInstance()),
                      schedulers)));
      // The pipeline combines the shared wrapper, recorder, surface check and face analyzer; the
      // fragment and the recording view model both hold this controller.
      com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.CameraControllerImpl cameraController =
          com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.VideoPipelineFactory.newInstance(
              cameraWrapper, recorder, persistentSurface, faceDetector);
      // The guidance view model gets a video source from the host's helper (its memoized guidance
      // API plus a new VideoCache) and a new Storage.
      com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.guidance.HeadTurnGuidanceViewModelImpl headTurnGuidance =
          com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.guidance.HeadTurnGuidanceFactory.newInstance(
              GuidanceVideoFactory.newInstance(aVCHostComponentImpl.provideCachedVideoSource(), schedulers, sdkComponentImpl.createStorage()),
              analytics, schedulers);
      instance.setHapticFeedback(new com.app.platform.sdk.module.feature.objects.HapticFeedback());
      instance.setCameraController(cameraController);
      instance.setAnnouncementService(new com.app.client.android.common.core.accessibility.AnnouncementService(context));
      instance.setHeadTurnGuidanceViewModel(headTurnGuidance);
      // The factory lambda builds a RecordingStatus for the audioEnabled flag it is given. Each
      // call shares this fragment's analyzer, controller and guidance, but gets new alignment
      // helpers and a new MicAvailability.
      instance.setViewModelFactory(audioEnabled -> new com.mobile.client.android.core.features.verification.flow.core.avc.core.state.RecordingStatus(
          audioEnabled, com.dallavex.android.sdk.capture.component.motion.video.capture.di.camera.InstanceFactory.provideViewModelResult(),
          faceDetector, cameraController, headTurnGuidance,
          new com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.alignment.FaceAlignmentEvaluator(
              new com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.util.FaceAlignmentChecks()),
          new com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.alignment.AlignmentStateMapper(),
          new com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.alignment.CoarseAlignmentMapper(),
          new com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.util.MicAvailability(context), analytics, schedulers));
      // Two separate TimerRunner instances, so the start-recording delay and the other delay run
      // on independent timers.
      instance.setDelayStartRecordingTimer(new com.app.mobile.client.core.feature.ui.screen.core.platform.core.util.TimerRunner(schedulers));
      instance.setDelayTimer(new com.app.mobile.client.core.feature.ui.screen.core.platform.core.util.TimerRunner(schedulers));
      instance.setAnalytics(analytics);
      instance.setSurfaceSizeProvider(surfaceSize);
      instance.setSchedulersProvider(schedulers);
    }
  }

  /** The host's Navigator over the graph's schedulers, one per provider that wraps it. */
  private static final class NavigatorFactoryProvider {
    private NavigatorFactoryProvider() {
    }

    static Provider<Navigator> create(Provider<SchedulerProvider> schedulersProvider) {
      // Not memoized. Each get() makes a new Navigator, and the host wraps this provider in
      // DoubleCheck to keep one.
      return () -> new Navigator(schedulersProvider.get());
    }
  }

  private static final class HeadTurnComponentFactory implements UiComponent.Factory {
    private final SdkComponentImpl sdkComponentImpl;

    private HeadTurnComponentFactory(SdkComponentImpl sdkComponentImpl) {
      this.sdkComponentImpl = sdkComponentImpl;
    }

    @Override
    public UiComponent create() {
      // A new PoA component per create(); its providers build new objects on each get().
      return new PoaComponentImpl(sdkComponentImpl);
    }
  }

  private static final class PoaComponentImpl implements UiComponent {
    private final SdkComponentImpl sdkComponentImpl;

    private Provider<Repository> poaRepositoryProvider;

    private Provider<RepositoryBackedViewModel> poaHostViewModelProvider;

    private Provider<PoaViewModel> poaVerifyAddressViewModelProvider;

    private Provider<PoaViewModelFactory> poaDocumentSelectionViewModelProvider;

    private Provider<ScreenTrackerViewModel> poaDocumentDetailsViewModelProvider;

    private PoaComponentImpl(SdkComponentImpl sdkComponentImpl) {
      this.sdkComponentImpl = sdkComponentImpl;
      initialize();
    }

    private void initialize() {
      // Each get() builds a new repository from a fresh PoA API and the root's memoized uploader.
      this.poaRepositoryProvider = () -> new Repository(sdkComponentImpl.provideProofOfAddressApi$onfido_capture_sdk_core_releaseProvider.get(),
          sdkComponentImpl.onfidoApiServiceProvider.get());
      // poaRepositoryProvider must already be set here, because the factory takes the field's
      // value at wiring time rather than reading it later.
      this.poaHostViewModelProvider = () -> new RepositoryBackedViewModel(poaRepositoryProvider.get());
      // Each PoA view model provider builds a new view model with its own tracker over the shared
      // analytics store.
      this.poaVerifyAddressViewModelProvider = () -> new PoaViewModel(sdkComponentImpl.createAnalyticsTracker());
      this.poaDocumentSelectionViewModelProvider = () -> new PoaViewModelFactory(sdkComponentImpl.createAnalyticsTracker());
      this.poaDocumentDetailsViewModelProvider = () -> new ScreenTrackerViewModel(sdkComponentImpl.createAnalyticsTracker());
    }

    private PoaStepResultData injectPoaHost(PoaStepResultData instance) {
      // Assigns the provider to the public field; the screen decides when to create its view
      // model.
      instance.viewModelProvider = poaHostViewModelProvider;
      return instance;
    }

    private ProfileFragment injectPoaDocumentSelection(ProfileFragment instance) {
      // The document selection screen gets a fresh Storage and the PoaViewModelFactory provider.
      StorageMembersInjector.setStorage(instance, sdkComponentImpl.createStorage());
      instance.poaViewModelFactory = poaDocumentSelectionViewModelProvider;
      return instance;
    }

    private HomeFragment injectPoaVerifyAddress(HomeFragment instance) {
      // The address screen gets a fresh Storage and the PoaViewModel provider.
      StorageMembersInjector.setStorage(instance, sdkComponentImpl.createStorage());
      instance.poaViewModelProvider = poaVerifyAddressViewModelProvider;
      return instance;
    }

    private DetailFragment injectPoaDocumentDetails(DetailFragment instance) {
      // The details screen gets a fresh Storage and the ScreenTrackerViewModel provider.
      StorageMembersInjector.setStorage(instance, sdkComponentImpl.createStorage());
      instance.viewModelProvider = poaDocumentDetailsViewModelProvider;
      return instance;
    }

    private SearchFragment injectPoaCountrySelection(SearchFragment instance) {
      StorageMembersInjector.setStorage(instance, sdkComponentImpl.createStorage());
      // This screen receives the same ScreenTrackerViewModel provider as the details screen, so
      // both build view models of that type.
      instance.viewModelProvider = poaDocumentDetailsViewModelProvider;
      return instance;
    }

    @Override
    public void inject(PoaStepResultData instance) {
      injectPoaHost(instance);
    }

    @Override
    public void inject(ProfileFragment instance) {
      injectPoaDocumentSelection(instance);
    }

    @Override
    public void inject(HomeFragment instance) {
      injectPoaVerifyAddress(instance);
    }

    @Override
    public void inject(DetailFragment instance) {
      injectPoaDocumentDetails(instance);
    }

    @Override
    public void inject(SearchFragment instance) {
      injectPoaCountrySelection(instance);
    }
  }

  private static final class FaceProcessorFactory implements NavigationComponent.Factory {
    private final SdkComponentImpl sdkComponentImpl;

    private FaceProcessorFactory(SdkComponentImpl sdkComponentImpl) {
      this.sdkComponentImpl = sdkComponentImpl;
    }

    @Override
    public NavigationComponent create() {
      // Each create() gets its own NavigationModule, so the navigator below is memoized per host
      // component and not across hosts.
      return new RestrictedDocumentSelectionHostComponentImpl(sdkComponentImpl, new NavigationModule());
    }
  }

  private static final class RestrictedDocumentSelectionHostComponentImpl
      implements NavigationComponent {
    private final SdkComponentImpl sdkComponentImpl;

    private Provider<Navigator2> provideNavigatorProvider;

    private Provider<Navigator> provideOnfidoNavigationProvider;

    private Provider<NavigationManagerHolder> provideNavigationManagerHolderProvider;

    private ViewModelDelegateFactory restrictedDocumentHostViewModelProvider;

    private Provider<DocumentsViewModel.Factory> factoryProvider;

    private Provider<SupportedDocumentsPresenter> restrictedDocumentSelectionViewModelProvider;

    private RestrictedDocumentSelectionHostComponentImpl(
        SdkComponentImpl sdkComponentImpl, NavigationModule navigationModuleParam) {
      this.sdkComponentImpl = sdkComponentImpl;
      initialize(navigationModuleParam);
    }

    private void initialize(final NavigationModule navigationModuleParam) {
      // Memoized within this host; NavigatorFactory receives the module and the root's schedulers
      // provider.
      this.provideOnfidoNavigationProvider = DoubleCheck.provider(NavigatorFactory.create(navigationModuleParam, sdkComponentImpl.schedulersProvider));
      // Both the Navigator2 provider and the navigation manager holder provider are given the
      // memoized navigator provider, so they wrap the same Navigator.
      this.provideNavigatorProvider = ProvideNavigatorFactory.create(navigationModuleParam, provideOnfidoNavigationProvider);
      this.provideNavigationManagerHolderProvider = NavigationFactory.create(navigationModuleParam, provideOnfidoNavigationProvider);
      // The delegate takes provider values as they stand, so the navigator and holder fields above
      // must be assigned first; it reads the root's supported-documents selector and creates
      // trackers on demand.
      this.restrictedDocumentHostViewModelProvider = ViewModelDelegateFactory.create(provideNavigatorProvider, provideNavigationManagerHolderProvider,
          sdkComponentImpl.provideSupportedDocumentsRepository$onfido_capture_sdk_core_releaseProvider, sdkComponentImpl::createAnalyticsTracker,
          sdkComponentImpl.schedulersProvider);
      // The view model factory provider is built over the delegate assigned on the previous line.
      this.factoryProvider = DocumentsViewModelFactory.create(restrictedDocumentHostViewModelProvider);
      // The selection presenter is built over the same memoized supported-documents selector that
      // the host's view model reads.
      this.restrictedDocumentSelectionViewModelProvider = SupportedDocumentsPresenterFactory.create(sdkComponentImpl.provideSupportedDocumentsRepository$onfido_capture_sdk_core_releaseProvider);
    }

    private DocumentFragmentFactory injectRestrictedDocumentHost(DocumentFragmentFactory instance) {
      // factoryProvider.get() runs at injection, so each host fragment receives its own view model
      // factory.
      DocumentsViewModelMembersInjector.injectFactory(instance, factoryProvider.get());
      return instance;
    }

    private ContentFragment injectRestrictedDocumentSelection(ContentFragment instance) {
      // ContentFragment is given only its presenter provider.
      ContentFragmentMembersInjector.injectViewModelProvider(instance, restrictedDocumentSelectionViewModelProvider);
      return instance;
    }

    @Override
    public void inject(DocumentFragmentFactory instance) {
      injectRestrictedDocumentHost(instance);
    }

    @Override
    public void inject(ContentFragment instance) {
      injectRestrictedDocumentSelection(instance);
    }
  }
}
