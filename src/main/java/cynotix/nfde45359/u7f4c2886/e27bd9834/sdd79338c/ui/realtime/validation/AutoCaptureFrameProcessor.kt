/*
 * Runs on-device checks on sampled camera frames and hands the caller one combined result per
 * sample, optionally arming a one-shot timeout once the document looks ready. start() picks the
 * detection modes for the document and can wait an initial delay. It then samples the detector's
 * frame stream, turns each kept frame into one Single per mode, zips them into a map and converts
 * that map into ProcessingResults on the ui scheduler. The frame stream and the timeout timer
 * share one CompositeDisposable, and the timer's own disposable acts as the flag that stops a
 * second timeout from being armed. stop() cancels both and resets that flag, so it must run before
 * start() can arm the timeout again.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.realtime.validation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.crypto.StringLookup
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.feature.data.remote.model.DocumentSide
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.util.CountryCode
import com.app.sdk.flow.base.util.plusAssign
import com.sdk.api.capture.validation.model.BarcodeFormat
import com.sdk.api.capture.validation.model.DetectionModeSelector
import com.sdk.api.capture.validation.model.OnDeviceValidationTransformer
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ne545d703.n502cc15c.BlurDetectionResult
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ne545d703.n502cc15c.DetectionResult
import core.engine.strategy.execution.model.result.check.ExecutedResult as EdgeDetectionResult
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ne545d703.n502cc15c.ExecutionCheckResult
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ne545d703.n502cc15c.FaceOnDocumentResult
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ne545d703.n502cc15c.GlareDetectionResult
import app.client.mobile.core.shared.platform.util.SchedulerProvider
import timber.log.Timber
import com.quanenix.android.sdk.core.features.validation.ProcessingResults
import com.dallavex.android.sdk.capture.internal.config.RemoteConfig
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.v627ab9fb.NativeDetector

internal class AutoCaptureFrameProcessor(private val realTimeDocumentValidationsManager: DetectionModeSelector, private val onDeviceValidationTransformer: OnDeviceValidationTransformer, private val nativeDetector: NativeDetector, private val schedulersProvider: SchedulerProvider, private val onfidoRemoteConfig: RemoteConfig) :
    LifecycleObserver {

    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Set when the timeout timer is subscribed and cleared only in stop(), so after the timer
     * fires it still counts as busy and no new timeout is scheduled for the rest of the session.
     */
    private var autoCaptureFallbackTimerDisposable: Disposable? = null

    private val isFallbackTimerIdle: Boolean
        get() = autoCaptureFallbackTimerDisposable == null

    fun start(
        initialDelay: Long,
        autoCaptureTimeout: Long,
        initialDelayCompletionListener: () -> Unit,
        autoCaptureTimeoutListener: () -> Unit,
        documentType: DocumentType,
        countryCode: CountryCode? = null,
        docSide: DocumentSide?,
        frameProcessingListener: (ProcessingResults) -> Unit
    ) {
        // The modes are read once per start() call, not per frame, so they stay fixed for the
        // whole session.
        val validationsNeeded = getValidationsForDocument(documentType, countryCode, docSide)

        // A positive delay postpones the frame stream; zero or a negative value starts sampling at
        // once and never calls initialDelayCompletionListener.
        val observable = if (initialDelay > 0) {
            // timer emits a single 0 and completes, so the listener runs once and flatMap opens
            // exactly one frame stream; e.g. initialDelay 1000 calls the listener after about 1 s,
            // and the first sample arrives up to 350 ms later.
            createInitialDelay(initialDelay, initialDelayCompletionListener)
                .flatMap { createFrameObservable(validationsNeeded, autoCaptureTimeout, autoCaptureTimeoutListener) }
        } else {
            createFrameObservable(validationsNeeded, autoCaptureTimeout, autoCaptureTimeoutListener)
        }

        // Kept in compositeDisposable so stop() cancels it; the listener runs on the ui scheduler,
        // and an error is only logged and ends the stream without a retry.
        compositeDisposable += observable
            .subscribeOn(schedulersProvider.io)
            .observeOn(schedulersProvider.ui)
            .subscribe(
                { processingResults ->
                    frameProcessingListener(processingResults)
                },
                { throwable ->
                    Timber.e(throwable, StringLookup.lookup("15078") + throwable.message)
                }
            )
    }

    private fun getValidationsForDocument(
        documentType: DocumentType,
        countryCode: CountryCode?,
        docSide: DocumentSide?
    ): Array<BarcodeFormat> =
        realTimeDocumentValidationsManager.getDetectionModes(documentType, countryCode, docSide)

    private fun createInitialDelay(
        time: Long,
        initialDelayCompletionListener: () -> Unit
    ): Observable<Long> =
        Observable.timer(time, TimeUnit.MILLISECONDS, schedulersProvider.timer)
            .doOnNext { initialDelayCompletionListener() }

    private fun createFrameObservable(
        validationsNeeded: Array<BarcodeFormat>,
        autoCaptureTimeout: Long,
        autoCaptureTimeoutListener: () -> Unit,
        autoCaptureStartCondition: (ProcessingResults) -> Boolean = { it.edgeDetectionResults.hasAny() }
    ): Observable<ProcessingResults> {

        return if (nativeDetector.isAvailable) {

            // MRZ detection is only kept when the remote config enables it.
            val validations = validationsNeeded.filter {
                // Keeps every mode except MRZ_DETECTION when the remote config switch is off, e.g.
                // [EDGES_DETECTION, MRZ_DETECTION] becomes [EDGES_DETECTION].
                onfidoRemoteConfig.isMrzDetectionEnabled() || it != BarcodeFormat.MRZ_DETECTION
            }.toTypedArray()

            // A zero or negative timeout disables the fallback timer, because
            // shouldStartAutoCapture then returns false for every result.
            val isTimeoutFeatureEnabled = autoCaptureTimeout > 0

            // sample emits the newest frame from each 350 ms window and drops the others; a window
            // with no new frame emits nothing.
            nativeDetector.frameData
                .sample(FRAME_SAMPLING_PERIOD_MS, TimeUnit.MILLISECONDS, schedulersProvider.timer)
                .map { frame ->
                    validations.map { onDeviceValidationTransformer.transformRealTimeValidations(frame, it) }
                }
                // Zip all the created singles and create a map with the results
                .flatMap { validationsList ->
                    Single.zip(validationsList) { validationResult ->
                        onDeviceValidationTransformer.toValidationResultMap(validations, validationResult)
                    }.toObservable()
                }
                .map { buildValidationResult(it) }
                .doOnNext {
                    // Checked on every result, but only the first match schedules the timer, since
                    // the recorded disposable then makes isFallbackTimerIdle false.
                    if (shouldStartAutoCapture(
                            isTimeoutFeatureEnabled,
                            autoCaptureStartCondition,
                            it
                        )
                    ) {
                        scheduleAutoCaptureTimeout(autoCaptureTimeout, autoCaptureTimeoutListener)
                    }
                }
        } else {
            // An empty observable completes at once, so the caller's listener is never invoked.
            Observable.empty()
        }
    }

    /**
     * All three conditions must hold; with the default condition, the timer starts on the first
     * result whose edge detection reports anything.
     */
    private fun shouldStartAutoCapture(
        enableManualFallback: Boolean,
        autoCaptureStartCondition: (ProcessingResults) -> Boolean,
        it: ProcessingResults
    ) =
        enableManualFallback && isFallbackTimerIdle && autoCaptureStartCondition(it)

    /**
     * Every field is filled: a mode that was not requested, or whose result has another type,
     * falls back to a default-constructed result. A session with only EDGES_DETECTION still yields
     * empty glare, blur, barcode and face results.
     */
    private fun buildValidationResult(validationResultMap: Map<BarcodeFormat, ExecutionCheckResult>): ProcessingResults =
        ProcessingResults(
            glareResults = (validationResultMap[BarcodeFormat.GLARE_DETECTION] as? GlareDetectionResult)
                ?: GlareDetectionResult(),
            blurResults = (validationResultMap[BarcodeFormat.BLUR_DETECTION] as? BlurDetectionResult)
                ?: BlurDetectionResult(),
            edgeDetectionResults = (validationResultMap[BarcodeFormat.EDGES_DETECTION] as? EdgeDetectionResult)
                ?: EdgeDetectionResult(),
            barcodeResults = (validationResultMap[BarcodeFormat.PDF_417_BARCODE_DETECTION] as? DetectionResult)
                ?: DetectionResult(),
            faceOnDocumentDetectionResult = (validationResultMap[BarcodeFormat.FACE_ON_DOCUMENT_DETECTION] as? FaceOnDocumentResult)
                ?: FaceOnDocumentResult()
        )

    private fun scheduleAutoCaptureTimeout(
        autoCaptureTimeout: Long,
        autoCaptureTimeoutListener: () -> Unit
    ) {
        // doOnSubscribe sits downstream of subscribeOn, so it records the disposable on the
        // calling thread while subscribe() runs, before the next frame's check reads the flag; the
        // timer fires once.
        compositeDisposable += Observable.timer(
            autoCaptureTimeout, TimeUnit.MILLISECONDS, schedulersProvider.timer
        ).subscribeOn(schedulersProvider.io)
            .observeOn(schedulersProvider.ui)
            .doOnSubscribe { disposable ->
                autoCaptureFallbackTimerDisposable = disposable
            }
            .subscribe(
                { autoCaptureTimeoutListener() },
                { throwable ->
                    Timber.e(throwable, StringLookup.lookup("15082") + throwable.message)
                }, {
                    // Nothing to do on complete
                }
            )
    }

    /**
     * Runs on the owner's ON_STOP when this object is registered as its lifecycle observer, and it
     * can also be called directly.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stop() {
        // clear() disposes the frame stream and timer but, unlike dispose(), leaves the container
        // usable for a later start().
        compositeDisposable.clear()
        autoCaptureFallbackTimerDisposable?.dispose()
        // Resetting to null marks the timer idle again, so the next start() can schedule a
        // timeout.
        autoCaptureFallbackTimerDisposable = null
        nativeDetector.clearEdges()
        onDeviceValidationTransformer.stop()
    }

    /**
     * At this period, a 30 fps camera delivers about ten frames per window and only one of them is
     * checked, which is roughly three checks per second.
     */
    private companion object {
        /**
         * Frames from the camera are sampled, taking one every 350 ms.
         */
        const val FRAME_SAMPLING_PERIOD_MS = 350L
    }
}
