/*
 * Supplies the capture SDK's Dagger object graph from an application context, the SDK
 * configuration and an optional core component, and derives the token, listeners, a localized
 * context and detection settings from them. The detector providers each call
 * GoogleServicesCheck.isAvailable when injected and resolve only the chosen real or stub variant
 * through a Dagger Lazy, so the other variant is never built. The analytics provider picks a full
 * or a reduced tracker from the token and the enterprise flags. Supported-document lookup is
 * chosen from the flow type and the remote config.
 */
package com.dallavex.mobile.sdk.capture.core.di

import android.content.Context
import android.media.AudioManager
import android.os.ResultReceiver
import android.telephony.TelephonyManager

import app.crypto.StringLookup

import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector

import java.util.ServiceLoader

import javax.inject.Named
import javax.inject.Provider
import app.feature.data.remote.model.CaptureConfiguration
import app.core.network.auth.token.AuthToken
import com.quanenix.api.client.token.sdk.ApiClient as ApplicantAuthToken
import cynotix.nfde45359.j81ed9c9c.e5c032c39.ApiErrorParser
import cynotix.nfde45359.j81ed9c9c.e5c032c39.ErrorParser
import dagger.Lazy
import dagger.Module
import dagger.Provides
import com.app.sdk.flow.CoreComponent
import com.app.sdk.flow.base.SdkConfig
import com.dallavex.mobile.sdk.capture.utils.GoogleServicesCheck
import com.app.sdk.flow.base.util.LocaleUtils
import com.dallavex.mobile.sdk.capture.upload.error.ErrorHandler
import com.dallavex.mobile.sdk.capture.upload.NoOpSardineExecutor
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.upload.SardineExecutor
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.e02b85306.ze108e71e.ae163abd5.fc3113f62.RemoteSupportedDocumentsRepository
import sdk.client.core.service.api.errors.MessageException
import com.sdk.api.capture.validation.model.BarcodeFormat
import com.sdk.api.capture.validation.model.BarcodeValidationSuspender
import com.dallavex.mobile.sdk.capture.DocumentSupportRules
import app.client.mobile.core.shared.model.EnterpriseFeaturesHolder
import app.client.mobile.core.shared.platform.util.SchedulerProvider
import com.sdk.android.client.core.internal.tracking.analytics.cache.EventCache
import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsTracker
import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsStore
import com.dallavex.mobile.sdk.capture.internal.analytics.tracking.mapper.ActionEventMapper
import com.sdk.android.client.core.internal.tracking.analytics.mapper.PublicEventMapper
import com.sdk.android.client.core.internal.tracking.analytics.mapper.ScreenEventMapper
import com.sdk.android.client.core.internal.tracking.analytics.BaseEventTracker
import com.company.android.sdk.core.internal.analytics.inhouse.InhouseEventTracker as FullEventTracker
import com.quanenix.android.sdk.capture.internal.nfc.AuthAccess
import com.quanenix.android.sdk.capture.internal.nfc.PassportReader
import com.quanenix.android.sdk.core.features.validation.AppDependency
import com.dallavex.android.sdk.capture.internal.config.RemoteConfig
import com.app.sdk.core.data.documents.repository.supported.resource.di.SupportedDocumentsRepository as LocalSupportedDocumentsRepository
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p599e7ee7.ui.payload.SupportedDocumentsRepository
import com.lorverel.android.sdk.core.internal.performance.network.PerformanceAnalyticsNetwork as PerformanceAnalyticsTracker
import com.lorverel.android.sdk.core.internal.performance.network.PerformanceAnalyticsRepository
import com.valvono.mobile.android.sdk.detection.text.MrzDetector
import com.valvono.mobile.android.sdk.detection.text.MlKitTextDetector
import com.valvono.mobile.android.sdk.detection.text.AlwaysValidDetector
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.w81e7fb83.j4c286ef8.FaceOnDocumentDetectorGoogle
import com.dallavex.android.sdk.internal.detector.document.FaceTracker as DocumentFaceDetector
import com.dallavex.android.sdk.internal.detector.document.MlKitFaceTracker as GoogleFaceDetector
import com.dallavex.android.sdk.internal.detector.document.DocumentDetector
import com.dallavex.android.sdk.internal.detector.document.StubDocumentDetector
import com.dallavex.android.sdk.internal.detector.document.EmptyFaceDetector
import com.dallavex.android.sdk.internal.detector.rectangle.RectDetector
import com.dallavex.android.sdk.internal.detector.rectangle.StubRectDetector
import com.dallavex.android.sdk.internal.detector.rectangle.DocumentRectDetector
import com.dallavex.android.sdk.core.detector.document.NoOpDocumentDetector
import com.dallavex.android.sdk.core.detector.document.BarcodeDocumentDetector
import com.dallavex.android.sdk.core.detector.document.DocumentDetector as BarcodeDetector
import com.app.mobile.sdk.workflow.internal.workflow.documents.store.WorkflowSupportedDocumentsRepository

/**
 * Holds the constructor values that some providers return unchanged. The providers have no scope
 * annotation, so Dagger calls them again for each injection, and the ones that construct objects
 * build a new instance each time.
 */
@Module
internal class SdkModule(
    private val context: Context,
    private val onfidoConfig: SdkConfig,
    private val flowConfig: CoreComponent?,
) {

    /**
     * Only the Lazy picked by the check has get() called on it, so the variant not chosen is never
     * instantiated. Availability is checked again on every injection, not cached.
     */
    @Provides fun provideFaceOnDocumentDetector(
        context: Context,
        faceOnDocumentDetectorGoogle: Lazy<FaceOnDocumentDetectorGoogle>,
        faceOnDocumentDetectorEmpty: Lazy<StubDocumentDetector>,
    ): DocumentDetector =
        if (GoogleServicesCheck.isAvailable(context)) {
            faceOnDocumentDetectorGoogle.get()
        } else {
            faceOnDocumentDetectorEmpty.get()
        }

    @Provides
    fun getMediaCallback(onfidoConfig: SdkConfig): ResultReceiver? =
        onfidoConfig.mediaCallback

    /**
     * Returns null when the module was built without a core component, so consumers must handle
     * null.
     */
    @Provides
    fun getFlowConfig(): CoreComponent? = flowConfig

    /**
     * A new AuthAccess is created per injection and exposed only through the PassportReader type.
     */
    @Provides
    fun provideDefaultEventSink(): PassportReader =
        AuthAccess()

    @Provides
    fun provideErrorParser(): ErrorParser =
        ApiErrorParser.newInstance()

    /**
     * Returns the EnterpriseFeaturesHolder object itself, so every consumer reads the same shared
     * enterprise state.
     */
    @Provides
    fun provideEnterpriseConfig(): EnterpriseFeaturesHolder = EnterpriseFeaturesHolder

    @Provides
    fun provideSdkConfig(): SdkConfig = onfidoConfig

    /**
     * Example: a demo token gives the reduced tracker even if the enterprise flag is false. A
     * regular token with disableMobileSdkAnalytics set to true also gives the reduced tracker.
     * Only a regular token with the flag false or absent gives the full tracker.
     */
    @Provides
    fun provideAnalyticsStore(
        analyticsRepository: AnalyticsTracker,
        onfidoConfig: SdkConfig,
        schedulersProvider: SchedulerProvider,
        eventCache: EventCache,
        enterpriseConfig: EnterpriseFeaturesHolder,
        remoteConfig: RemoteConfig,
        publicEventMapper: PublicEventMapper,
        @Named("analyticsEventListener") onfidoAnalyticsEventListener: ResultReceiver?
    ): AnalyticsStore =
        if (isMobileSdkAnalyticsDisabled(onfidoConfig, enterpriseConfig)) {
            // The reduced tracker gets only the event mapper and the listener, so it has no
            // repository, cache or schedulers to send events with.
            BaseEventTracker(publicEventMapper, onfidoAnalyticsEventListener)
        } else {
            // The full tracker gets the analytics repository, the schedulers, the event cache and
            // the remote config along with the mapper and the listener.
            FullEventTracker(
                analyticsRepository,
                schedulersProvider,
                eventCache,
                remoteConfig,
                publicEventMapper,
                onfidoAnalyticsEventListener,
            )
        }

    // Analytics are not sent for demo tokens or when enterprise features turn them off
    private fun isMobileSdkAnalyticsDisabled(
        onfidoConfig: SdkConfig,
        enterpriseConfig: EnterpriseFeaturesHolder
    ): Boolean =
        onfidoConfig.token.isDemoToken() ||
        enterpriseConfig.enterpriseFeatures?.disableMobileSdkAnalytics == true

    /**
     * Passes the configured token through. Analytics and the executor provider depend on its type
     * and demo flag.
     */
    @Provides
    fun getToken(): AuthToken =
        onfidoConfig.token

    /**
     * The format mask limits the scanner to a single symbology, so other barcode types in the
     * frame are not reported.
     */
    @Provides
    fun provideBarcodeScanner(): BarcodeScanner =
        BarcodeScanning.getClient(
            BarcodeScannerOptions.Builder()
            .setBarcodeFormats(2048) // PDF417
            .build()
        )

    /**
     * Built from the same RemoteConfig and SchedulerProvider bindings that the analytics trackers
     * receive.
     */
    @Provides
    fun provideRemoteConfigWrapper(
        remoteConfig: RemoteConfig,
        schedulersProvider: SchedulerProvider,
    ): BarcodeValidationSuspender =
        BarcodeValidationSuspender(remoteConfig, schedulersProvider)

    /**
     * When a locale is configured, LocaleUtils.applyLanguage returns a language-adjusted context.
     * With a null locale, the constructor context is returned unchanged.
     */
    @Provides
    fun provideLocalizedContext(): Context =
        onfidoConfig.locale?.let { LocaleUtils.applyLanguage(context, it) } ?: context

    /**
     * Same pattern as the other detector providers: the real rectangle detector when the
     * availability check passes, otherwise the stub.
     */
    @Provides
    fun provideRectangleDetector(
        context: Context,
        rectangleDetectorGoogle: Lazy<DocumentRectDetector>,
        rectangleDetectorEmpty: Lazy<StubRectDetector>
    ): RectDetector =
        if (GoogleServicesCheck.isAvailable(context)) {
            rectangleDetectorGoogle.get()
        } else {
            rectangleDetectorEmpty.get()
        }

    /**
     * The service name comes from StringLookup at runtime, and the `as` cast throws if the
     * returned object is null or of another type.
     */
    @Provides fun provideAudioManager(context: Context): AudioManager =
        context.getSystemService(StringLookup.lookup("8300")) as AudioManager

    /**
     * Builds the ML Kit face detector client with its default options, since no options object is
     * passed.
     */
    @Provides fun provideFaceDetectorClient(): FaceDetector =
        FaceDetection.getClient()

    /**
     * The when branches are tested in order and only the winning Provider has get() called.
     * Example: a workflow run with document support rules enabled still gets the workflow
     * repository, because the first branch matches before remote config is read.
     */
    @Provides
    fun provideSupportedDocumentsSelector(
        supportedDocumentsRepository: Provider<LocalSupportedDocumentsRepository>,
        workflowSupportedDocumentsRepository: Provider<WorkflowSupportedDocumentsRepository>,
        remoteSupportedDocumentsRepository: Provider<RemoteSupportedDocumentsRepository>,
        remoteConfig: RemoteConfig,
        onfidoConfig: SdkConfig
    ): SupportedDocumentsRepository = when {
        DocumentSupportRules.isWorkflowRun(onfidoConfig) -> {
            workflowSupportedDocumentsRepository.get()
        }
        // The remote repository needs all three conditions: the flow is neither custom nor the SDK
        // flow, and the remote rules flag is on.
        !DocumentSupportRules.isCustomFlow(onfidoConfig) &&
        !DocumentSupportRules.isSdkFlow(onfidoConfig) &&
        remoteConfig.isDocumentSupportRulesEnabled() -> {
            remoteSupportedDocumentsRepository.get()
        }
        else -> {
            // Fallback for custom or SDK flows, and for any run where the remote rules flag is
            // off.
            supportedDocumentsRepository.get()
        }
    }

    /**
     * The `as` cast throws if the system service is unavailable and null is returned. The service is
     * asked for by its class: the looked-up name is only an id under the string lookup.
     */
    @Provides
    fun provideTelephonyManager(context: Context): TelephonyManager =
        context.getSystemService(TelephonyManager::class.java) as TelephonyManager

    /**
     * The performance tracker always wraps a full tracker. It does not apply the demo-token or
     * enterprise check that provideAnalyticsStore uses, and it is fed from the performance
     * repository instead of the analytics one.
     */
    @Provides fun providePerformanceAnalyticsTracker(
        performanceAnalyticsRepository: PerformanceAnalyticsRepository,
        schedulers: SchedulerProvider,
        eventCache: EventCache,
        remoteConfig: RemoteConfig,
        publicEventMapper: PublicEventMapper,
        @Named("analyticsEventListener") onfidoAnalyticsEventListener: ResultReceiver?
    ): PerformanceAnalyticsTracker =
        PerformanceAnalyticsTracker(
            FullEventTracker(
                performanceAnalyticsRepository,
                schedulers,
                eventCache,
                remoteConfig,
                publicEventMapper,
                onfidoAnalyticsEventListener
            )
        )

    /**
     * Chooses between the ML Kit face tracker and the empty face detector with the same
     * availability check.
     */
    @Provides fun provideFaceDetector(
        context: Context,
        faceDetectorGoogle: Lazy<GoogleFaceDetector>,
        faceDetectorEmpty: Lazy<EmptyFaceDetector>
    ): DocumentFaceDetector =
        if (GoogleServicesCheck.isAvailable(context)) {
            faceDetectorGoogle.get()
        } else {
            faceDetectorEmpty.get()
        }

    /**
     * The cast requires the configured token to be an ApplicantAuthToken. Any other token type
     * throws ClassCastException when a String is injected.
     */
    @Provides
    fun getApplicantUuid2(): String =
        (onfidoConfig.token as ApplicantAuthToken).applicantUuid


    @Provides
    fun provideErrorHandler(errorParser: ErrorParser): ErrorHandler = ErrorHandler(errorParser)

    /**
     * Reads the liveness capture settings from the remote config each time they are injected.
     */
    @Provides
    fun getLivenessCapture(onfidoRemoteConfig: RemoteConfig): CaptureConfiguration.LivenessCaptureConfig =
        onfidoRemoteConfig.livenessCapture

    /**
     * Same availability check as the other detector providers: the barcode document detector when
     * it passes, otherwise the no-op detector.
     */
    @Provides
    fun provideBarcodeDetector(
        context: Context,
        barcodeDetectorGoogle: Lazy<BarcodeDocumentDetector>,
        barcodeDetectorEmpty: Lazy<NoOpDocumentDetector>
    ): BarcodeDetector {
        return if (GoogleServicesCheck.isAvailable(context)) {
            barcodeDetectorGoogle.get()
        } else {
            barcodeDetectorEmpty.get()
        }
    }

    /**
     * Enables exactly one validation feature, PDF417 barcode detection, which matches the format
     * the barcode scanner provider is limited to.
     */
    @Provides
    fun provideDetectionFeatures(): AppDependency =
        AppDependency(
            setOf(BarcodeFormat.PDF_417_BARCODE_DETECTION),
        )

    /**
     * ServiceLoader searches the context's class loader, and only the first implementation found
     * is used. If none is registered, next() throws NoSuchElementException, and a MessageException
     * thrown anywhere in the block is caught as well. Both cases return the no-op object.
     */
    @Provides
    fun provideSardineService(
        context: Context,
        token: AuthToken,
        remoteConfig: RemoteConfig
    ): SardineExecutor {
        // Falls back to the no-op executor when no implementation can be loaded
        return try {
            ServiceLoader.load(SardineExecutor::class.java, context.classLoader)
                .iterator().next().apply {
                    // Initialization runs inside apply before the instance is returned, so the
                    // caller receives an executor that is already set up with the token, the
                    // context and the remote behaviour-biometrics flag.
                    initializeSardine(
                        token,
                        context,
                        remoteConfig.isSardineBehaviorBiometricsEnabled
                    )
                }
        } catch (e: NoSuchElementException) {
            NoOpSardineExecutor
        } catch (e: MessageException) {
            NoOpSardineExecutor
        }
    }

    @Provides @Named("analyticsEventListener")
    fun getAnalyticsEventListener(onfidoConfig: SdkConfig): ResultReceiver? =
        onfidoConfig.onfidoAnalyticsEventListener

    /**
     * The ML Kit text detector is used when the availability check passes. Otherwise the detector
     * named AlwaysValidDetector is injected.
     */
    @Provides
    fun provideMrzDetector(
        context: Context,
        mrzDetectorGoogle: Lazy<MlKitTextDetector>,
        mrzDetectorEmpty: Lazy<AlwaysValidDetector>
    ): MrzDetector = if (GoogleServicesCheck.isAvailable(context)) {
        mrzDetectorGoogle.get()
    } else {
        mrzDetectorEmpty.get()
    }

    /**
     * Registers six keyed mappers, each a separate instance: the first two keys map to
     * ActionEventMapper and the remaining four to ScreenEventMapper. The keys come from
     * StringLookup at runtime.
     */
    @Provides fun provideEventMapper(): PublicEventMapper =
        PublicEventMapper().apply {
            addMappers(
                listOf(
                    StringLookup.lookup("8343") to ActionEventMapper(),
                    StringLookup.lookup("8344") to ActionEventMapper(),
                    StringLookup.lookup("8345") to ScreenEventMapper(),
                    StringLookup.lookup("8346") to ScreenEventMapper(),
                    StringLookup.lookup("8347") to ScreenEventMapper(),
                    StringLookup.lookup("8348") to ScreenEventMapper()
                )
            )
        }
}
