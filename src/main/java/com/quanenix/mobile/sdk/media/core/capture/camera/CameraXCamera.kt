/*
 * Runs a CameraX camera tied to a lifecycle owner and a PreviewView, offering preview, still
 * capture, torch control, video recording and a stream of NV21 frames. start() waits for the
 * camera provider on the main executor, then binds preview, image capture and image analysis as
 * one group sharing the view's viewport, and reports Started once the preview is streaming. Until
 * a recording starts, frames come from the analysis use case. takeVideo() swaps analysis and
 * capture for a VideoCapture and, once recording reports Started, samples bitmaps from the
 * PreviewView on a timer instead. Both sources publish into one BehaviorSubject read through
 * observeFrame(). start's provider listener must have run before takeVideo or the torch are used,
 * because they read lateinit fields that the listener sets.
 */
package com.quanenix.mobile.sdk.media.core.capture.camera

import android.content.Context
import android.util.Size
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.UseCaseGroup
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FallbackStrategy
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.VideoCapture
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import app.crypto.e5af144c2
import kotlin.math.roundToInt
import dagger.assisted.AssistedFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import com.app.sdk.flow.base.util.YuvConverter
import com.app.sdk.flow.base.util.setGone
import com.app.sdk.flow.base.util.plusAssign
import com.app.sdk.flow.base.util.setVisible
import app.client.mobile.core.shared.platform.util.SchedulerProvider
import timber.log.Timber
import com.privabex.android.sdk.capture.internal.camera.CameraController
import com.privabex.android.sdk.capture.internal.camera.CameraController.CameraControl
import com.privabex.android.sdk.capture.internal.camera.CameraController.CameraFacing
import com.privabex.android.sdk.capture.internal.camera.CameraController.PhotoResult
import com.privabex.android.sdk.capture.internal.camera.CameraController.RecorderController
import com.privabex.android.sdk.capture.internal.camera.CameraController.StartResult
import com.privabex.android.sdk.capture.internal.camera.CameraController.VideoResult
import com.privabex.android.sdk.capture.internal.camera.PreviewFrame
import com.app.sdk.core.face.ui.capture.face.ImageCaptureConfig
import com.app.sdk.core.face.ui.capture.face.VideoConfig

class CameraXCamera @AssistedInject constructor(
    private val applicationContext: Context,
    private val cameraXTakeVideoUseCase: VideoRecorder,
    private val cameraXTakePictureUseCase: PhotoCapture,
    private val schedulersProvider: SchedulerProvider,
    @Assisted private val lifecycleOwner: LifecycleOwner,
    @Assisted private val previewView: PreviewView
) : CameraController {

    /**
     * Main-thread executor for the provider listener, because bindToLifecycle and LiveData.observe
     * both have to run on the main thread.
     */
    private val mainExecutor: Executor = ContextCompat.getMainExecutor(applicationContext)
    /**
     * One background thread shared by the analyzer and the recorder, so analysis frames are
     * handled one at a time in order.
     */
    private val newThreadExecutor: Executor = Executors.newSingleThreadExecutor()
    /**
     * Holds only the bitmap-sampling subscription; clear() rather than dispose() keeps it reusable
     * for the next recording.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Built once and kept across start calls, so the photo path always receives the same
     * ImageCapture, bound while start's group is active.
     */
    private val imageCapture: ImageCapture = ImageCapture.Builder()
        .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
        .setFlashMode(ImageCapture.FLASH_MODE_AUTO)
        .build()
    /**
     * Replays the latest frame to new subscribers; it is fed from the analyzer thread or from the
     * sampling subscription.
     */
    private val imageAnalysisFrameSubject: BehaviorSubject<PreviewFrame> = BehaviorSubject.create()

    /**
     * Reassigned by every bind, in start and again in takeVideo, so torch calls reach the most
     * recent binding.
     */
    private lateinit var camera: Camera
    private lateinit var imageAnalyzer: ImageAnalysis
    private lateinit var preview: Preview
    private lateinit var cameraProvider: ProcessCameraProvider
    /**
     * Set synchronously in start and reused by takeVideo to rebind the same lens.
     */
    private lateinit var cameraFacing: CameraFacing

    /**
     * A new wrapper is built on each access, and it reads camera only when enableTorch runs.
     */
    override val cameraControl: CameraControl get() = object : CameraControl {

        override fun enableTorch(enabled: Boolean) {
            // On a device without a flash unit, the request is dropped silently.
            if (camera.cameraInfo.hasFlashUnit()) {
                camera.cameraControl.enableTorch(enabled)
            }
        }
    }

    /**
     * hide() stops callers from pushing frames into the subject.
     */
    override fun observeFrame(): Observable<PreviewFrame> = imageAnalysisFrameSubject.hide()

    override fun start(cameraFacing: CameraFacing, callback: (StartResult) -> Unit) {
        // Hidden while binding; stop() makes the view visible again.
        previewView.setGone()
        this.cameraFacing = cameraFacing
        // Registered so that ON_PAUSE triggers stop(), which removes it again.
        lifecycleOwner.lifecycle.addObserver(lifecycleEventObserver)
        val cameraProviderFuture = ProcessCameraProvider.getInstance(applicationContext)
        cameraProviderFuture.addListener(
            {
                try {
                    cameraProvider = cameraProviderFuture.get()
                    // Started is sent only when the preview reports STREAMING, which can happen
                    // again if the stream restarts; failures are reported through the catch blocks
                    // instead.
                    bindPreview { callback.invoke(StartResult.Started) }
                    createImageAnalyzer()
                    val cameraSelector = cameraFacing.toCameraSelector()
                    // A null viewport throws IllegalStateException, which the first catch turns
                    // into Failed.
                    val viewPort =
                        previewView.viewPort ?: error("Preview is not ready")
                    val useCaseGroup = UseCaseGroup.Builder()
                        .setViewPort(viewPort)
                        .addUseCase(preview)
                        .addUseCase(imageCapture)
                        .addUseCase(imageAnalyzer)
                        .build()
                    // Clears any earlier binding, including one left by a recording, so the new
                    // group is not combined with old use cases.
                    cameraProvider.unbindAll()
                    camera = cameraProvider.bindToLifecycle(
                        lifecycleOwner,
                        cameraSelector,
                        useCaseGroup
                    )
                } catch (exception: IllegalStateException) {
                    Timber.e(exception, e5af144c2.o674f5fb7("11921"))
                    callback.invoke(StartResult.Failed(exception))
                } catch (exception: IllegalArgumentException) {
                    // IllegalArgumentException comes from bindToLifecycle when no camera fits the
                    // selector and use cases, so it is reported as NotSupported rather than
                    // Failed.
                    Timber.e(exception, e5af144c2.o674f5fb7("11921"))
                    callback.invoke(StartResult.NotSupported)
                }
            },
            mainExecutor
        )
    }

    /**
     * If stop() runs before start's listener has set cameraProvider, there is nothing to unbind
     * yet.
     */
    override fun stop() {
        lifecycleOwner.lifecycle.removeObserver(lifecycleEventObserver)
        // Ends bitmap sampling if a recording was in progress.
        compositeDisposable.clear()
        if (::cameraProvider.isInitialized) cameraProvider.unbindAll()
        previewView.setVisible()
    }

    override fun takePicture(photoCaptureConfig: ImageCaptureConfig, callback: (PhotoResult) -> Unit) {
        // Uses the shared ImageCapture, which takeVideo unbinds, so capture relies on start's
        // binding being current.
        cameraXTakePictureUseCase.invoke(imageCapture, previewView, callback)
    }

    override fun takeVideo(
        config: VideoConfig,
        callback: (VideoResult) -> Unit
    ): RecorderController {
        // A profile that has no entry in the mapping falls back to SD.
        val quality = QUALITY_MAPPER[config.qualityProfile] ?: DEFAULT_VIDEO_QUALITY
        // If the device lacks the chosen quality, CameraX looks for the nearest supported quality
        // below UHD, then above it.
        val qualitySelector = QualitySelector.from(
            quality,
            FallbackStrategy.lowerQualityOrHigherThan(Quality.UHD)
        )
        val recorder = Recorder.Builder()
            .setExecutor(newThreadExecutor)
            .setBitrate(config.bitrate)
            .setQualitySelector(qualitySelector)
            .build()
        val videoCapture = VideoCapture.withOutput(recorder)

        try {
            // Preview stays bound; analysis and capture are removed so that VideoCapture can be
            // bound next to the preview.
            cameraProvider.unbind(imageAnalyzer)
            cameraProvider.unbind(imageCapture)
            // A null viewport throws IllegalStateException, caught below as a failure.
            val viewPort = previewView.viewPort ?: error(
                e5af144c2.o674f5fb7("11955")
            )
            val useCaseGroup = UseCaseGroup.Builder()
                .setViewPort(viewPort)
                .addUseCase(videoCapture)
                .build()
            camera = cameraProvider.bindToLifecycle(
                lifecycleOwner,
                cameraFacing.toCameraSelector(),
                useCaseGroup
            )
        } catch (exception: IllegalArgumentException) {
            // Either binding exception sends Failed and returns a controller that never records.
            Timber.e(exception, e5af144c2.o674f5fb7("11943"))
            callback.invoke(VideoResult.Failed(exception))
            return NO_RECORDING
        } catch (exception: IllegalStateException) {
            Timber.e(exception, e5af144c2.o674f5fb7("11943"))
            callback.invoke(VideoResult.Failed(exception))
            return NO_RECORDING
        }
        // The recorder is started only once binding above succeeded; a failed binding has sent
        // VideoResult.Failed and handed back a controller with no recording.
        return cameraXTakeVideoUseCase.invoke(videoCapture, config) {
            // Started turns on bitmap sampling, since analysis is no longer bound; any other
            // result stops the sampling.
            if (it == VideoResult.Started) resumeFrameSampling() else clearDisposables()
            callback.invoke(it)
        }
    }

    private fun clearDisposables() {
        compositeDisposable.clear()
    }

    /**
     * The target resolution is the view's current pixel size, and the STREAMING observer is bound
     * to lifecycleOwner, so it detaches when that owner is destroyed.
     */
    private fun bindPreview(callback: () -> Unit) {
        preview = Preview.Builder()
            .setTargetResolution(Size(previewView.width, previewView.height))
            .build()
        preview.setSurfaceProvider(previewView.surfaceProvider)
        previewView.previewStreamState.observe(lifecycleOwner) {
            if (it == PreviewView.StreamState.STREAMING) callback.invoke()
        }
    }

    private fun resumeFrameSampling() {
        // Polls the preview every 200 ms, about five frames per second; a null bitmap yields no
        // frame for that tick.
        compositeDisposable += Observable.interval(
            VIDEO_FRAME_SAMPLING_PERIOD,
            TimeUnit.MILLISECONDS
        ).switchMap {
            previewView.getFrame().let { frame ->
                if (frame != null) Observable.just(frame) else Observable.empty()
            }
        }.subscribeOn(schedulersProvider.computation).subscribe(
            { bitmap ->
                val aspectRatio = previewView.height.toFloat() / previewView.width.toFloat()
                // Example: for a 1080x1920 view the ratio is 1.778, so the height is 640 × 1.778 /
                // 2 = 568.9, which rounds to 569, giving 1138.
                val resultWidth = DESIRED_FRAME_WIDTH.toFloat()
                // Height is rounded to an even number
                val resultHeight = (resultWidth * aspectRatio / 2).roundToInt() * 2
                val nv21 = YuvConverter.toNv21(bitmap, resultWidth.toInt(), resultHeight)
                // Rotation is passed as 0, and the crop region covers the whole scaled frame.
                imageAnalysisFrameSubject.onNext(
                    PreviewFrame(
                        nv21,
                        resultWidth.toInt(),
                        resultHeight,
                        0,
                        PreviewFrame.CropRegion(previewWidth = resultWidth.toInt(), previewHeight = resultHeight)
                    )
                )
            },
            { Timber.e(it, e5af144c2.o674f5fb7("11935")) }
        )
    }

    private fun createImageAnalyzer() {
        // KEEP_ONLY_LATEST drops frames that arrive while one is still being processed, so
        // analysis never queues behind slow conversion.
        val imageAnalysis: ImageAnalysis = ImageAnalysis.Builder()
            .setOutputImageRotationEnabled(true)
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build().also {
                it.setAnalyzer(
                    newThreadExecutor
                ) { imageProxy ->
                    val image = imageProxy.image ?: return@setAnalyzer imageProxy.close()
                    val nv21 = YuvConverter.toNv21(image)
                    // Degrees become quarter turns: 270 gives 3.
                    val rotationCompensation = imageProxy.imageInfo.rotationDegrees / ROTATION_DIVIDER
                    // The scale maps image rows to view pixels; for example, a 1920-pixel-high
                    // view over a 640-row image gives 3.0.
                    val cropRegion = PreviewFrame.CropRegion(
                        previewView.height.toFloat() / imageProxy.height,
                        verticalOffset = imageProxy.cropRect.top,
                        horizontalOffset = imageProxy.cropRect.left,
                        previewWidth = previewView.width,
                        previewHeight = previewView.height
                    )
                    imageAnalysisFrameSubject.onNext(
                        PreviewFrame(
                            nv21,
                            imageProxy.width,
                            imageProxy.height,
                            rotationCompensation,
                            cropRegion
                        )
                    )
                    // The proxy is closed after the frame is published. An early return on a
                    // null image closes it first. With STRATEGY_KEEP_ONLY_LATEST, an unclosed proxy
                    // stops further frames from being delivered.
                    imageProxy.close()
                }
            }

        this.imageAnalyzer = imageAnalysis
    }

    /**
     * Only ON_PAUSE acts; after a pause, start must be called again to rebind.
     */
    private val lifecycleEventObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_PAUSE -> stop()
            else -> Unit
        }
    }

    /**
     * Dagger supplies the injected dependencies, while the caller passes the lifecycle owner and
     * the preview view for each screen.
     */
    @AssistedFactory
    interface CameraFactory {
        fun create(lifecycleOwner: LifecycleOwner, previewView: PreviewView): CameraXCamera
    }

    private companion object {

        /**
         * Degrees in one quarter turn, used to express analysis rotation as a count of turns.
         */
        const val ROTATION_DIVIDER = 90

        /**
         * Width of the sampled frames; the height follows the view's aspect ratio.
         */
        const val DESIRED_FRAME_WIDTH = 640
        /**
         * Sampling period in milliseconds.
         */
        const val VIDEO_FRAME_SAMPLING_PERIOD = 200L
        val DEFAULT_VIDEO_QUALITY: Quality = Quality.SD

        /** Handed back when the video use case could not be bound: nothing records. */
        val NO_RECORDING = object : RecorderController {
            override fun finish() = Unit
            override fun cancel() = Unit
            // Reports no recording, so callers can treat a failed bind like a finished one.
            override fun isRecording() = false
        }

        /**
         * Any facing other than FRONT selects the default back camera.
         */
        fun CameraFacing.toCameraSelector(): CameraSelector {
            return when (this) {
                CameraFacing.FRONT -> CameraSelector.DEFAULT_FRONT_CAMERA
                else -> CameraSelector.DEFAULT_BACK_CAMERA
            }
        }
    }
}
