package com.quanenix.android.sdk.capture.ui.camera.view

import android.content.Context
import android.hardware.Camera
import android.os.Handler
import android.os.Looper
import android.view.Surface
import com.app.sdk.core.face.ui.capture.face.ImageCaptureConfig
import com.app.sdk.core.face.ui.capture.face.VideoConfig
import com.app.sdk.flow.base.internal.camera.Camera1Controller
import com.privabex.android.sdk.capture.internal.camera.CameraController
import com.privabex.android.sdk.capture.internal.camera.PreviewFrame
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CameraResolutionProvider
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.FrameCallback
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The legacy camera behind [CameraSourcePreview]: it opens the device camera (the project's
 * [CameraController]) with the builder's settings, hands its preview frames to a [FrameCallback] on
 * the main thread at the preview rate, and takes pictures through the focus and shutter callbacks.
 */
class CameraSource private constructor(
    private val context: Context,
    val facing: Int,
    val focusMode: String?,
    val flashMode: String?,
    val isPortrait: Boolean,
    private val cameraResolutionProvider: CameraResolutionProvider?,
    private val recordAudio: Boolean,
) {
    interface AutoFocusCallback {
        fun onAutoFocus(success: Boolean)
    }

    interface PictureCallback {
        fun onPictureTaken(bytes: ByteArray, width: Int, height: Int)
    }

    interface ShutterCallback {
        fun onShutter()
    }

    fun interface ParametersFunction {
        fun call(parameters: Camera.Parameters, camera: Camera): Camera.Parameters
    }

    class CameraSourceException(message: String?, cause: Throwable? = null) : Exception(message, cause)

    private val handler = Handler(Looper.getMainLooper())
    private var device: CameraController? = null
    private var frames: Disposable? = null
    private var latestFrame: PreviewFrame? = null
    private var frameCallback: FrameCallback? = null
    private var recorder: CameraController.RecorderController? = null

    /** Width and height of the last preview frame, 0 before the first. */
    var previewWidth = 0
        private set
    var previewHeight = 0
        private set

    private val frameLoop = object : Runnable {
        override fun run() {
            val frame = latestFrame
            if (frame != null) frameCallback?.onPreviewFrame(frame.data, frame.width, frame.height, frame.rotation)
            handler.postDelayed(this, FRAME_INTERVAL_MS)
        }
    }

    /** Opens the device camera on the preview; [onStarted] gets whether it started. */
    fun start(preview: CameraSourcePreview, onStarted: (Boolean) -> Unit) {
        val camera = Camera1Controller(context.applicationContext, preview)
        device = camera
        val cameraFacing = if (facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            CameraController.CameraFacing.FRONT
        } else {
            CameraController.CameraFacing.BACK
        }
        camera.start(cameraFacing) { result ->
            val started = result is CameraController.StartResult.Started || result is CameraController.StartResult.Ready
            if (started) {
                frames = camera.observeFrame().subscribe { frame ->
                    latestFrame = frame
                    previewWidth = frame.width
                    previewHeight = frame.height
                }
                handler.post(frameLoop)
            }
            onStarted(started)
        }
    }

    fun setFrameCallback(callback: FrameCallback?) {
        frameCallback = callback
    }

    fun enableTorch(enabled: Boolean) {
        device?.cameraControl?.enableTorch(enabled)
    }

    fun stop() {
        handler.removeCallbacks(frameLoop)
        frames?.dispose()
        frames = null
        recorder?.cancel()
        recorder = null
        device?.stop()
        device = null
    }

    fun isRecording(): Boolean = recorder?.isRecording() == true

    /** Records the preview to a file; [onResult] gets the file's name, or null when it failed or was cancelled. */
    fun startRecording(videoConfig: VideoConfig, onResult: (String?) -> Unit) {
        val camera = device ?: return onResult(null)
        recorder = camera.takeVideo(videoConfig.copy(hasAudio = videoConfig.hasAudio && recordAudio)) { result ->
            when (result) {
                is CameraController.VideoResult.FileCaptured -> onResult(result.fileName)
                is CameraController.VideoResult.Failed, CameraController.VideoResult.Cancelled -> onResult(null)
                else -> Unit
            }
        }
    }

    fun finishRecording(isSuccess: Boolean) {
        if (isSuccess) recorder?.finish() else recorder?.cancel()
        recorder = null
    }

    /**
     * Takes a picture; with [autoFocus] the camera is focused first and its focus mode restored
     * after the picture.
     */
    fun takePicture(shutterCallback: ShutterCallback, pictureCallback: PictureCallback, autoFocus: Boolean) {
        if (autoFocus) {
            autoFocus(AutoFocusShutterCallback(this, shutterCallback, pictureCallback, true, false))
        } else {
            takePictureNow(ShutterCallbackImpl(this, 0, shutterCallback), pictureCallback)
        }
    }

    /** The device camera keeps its focus (it has no focus control): a focus request succeeds at once. */
    fun autoFocus(callback: AutoFocusCallback) {
        callback.onAutoFocus(device != null)
    }

    fun onAutoFocusOnce(callback: AutoFocusCallback, restoreAutoFocus: Boolean, success: Boolean) {
        if (restoreAutoFocus) updateParameters(RevertFocusModeCallback(this))
        callback.onAutoFocus(success)
    }

    fun onAutoFocusForTakePicture(
        shutterCallback: ShutterCallback,
        pictureCallback: PictureCallback,
        restoreAutoFocus: Boolean,
        continuousPictureMode: Boolean,
        success: Boolean,
    ) {
        if (continuousPictureMode) updateParameters(FocusParametersFunction(listOf(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)))
        takePictureNow(ShutterCallbackImpl(this, 0, shutterCallback), PictureTakenCallback(this, pictureCallback, restoreAutoFocus))
    }

    fun onAutoFocusForPicture(
        taken: AtomicBoolean,
        disposable: Disposable,
        shutterCallback: ShutterCallback,
        pictureCallback: PictureCallback,
        autoFocus: Boolean,
        continuousPictureMode: Boolean,
        success: Boolean,
    ) {
        disposable.dispose()
        if (taken.compareAndSet(false, true)) {
            onAutoFocusForTakePicture(shutterCallback, pictureCallback, autoFocus, continuousPictureMode, success)
        }
    }

    @Throws(CameraSourceException::class)
    fun onAutoFocusDelay(
        taken: AtomicBoolean,
        shutterCallback: ShutterCallback,
        pictureCallback: PictureCallback,
        restoreAutoFocus: Boolean,
        continuousPictureMode: Boolean,
        delay: Long,
    ) {
        if (device == null) throw CameraSourceException("camera not started")
        if (taken.compareAndSet(false, true)) {
            takePictureNow(ShutterCallbackImpl(this, 0, shutterCallback), AutoFocusPictureCallback(this, pictureCallback, restoreAutoFocus))
        }
    }

    fun onPictureTakenAfterFocus(callback: PictureCallback, restoreAutoFocus: Boolean, bytes: ByteArray, w: Int, h: Int) =
        onPictureTakenWithAutoFocus(callback, restoreAutoFocus, bytes, w, h)

    fun onPictureTakenWithAutoFocus(callback: PictureCallback, revertFocus: Boolean, bytes: ByteArray, w: Int, h: Int) {
        if (revertFocus) updateParameters(RevertFocusModeCallback(this))
        callback.onPictureTaken(bytes, w, h)
    }

    fun onTakePictureShutter(shutterDelay: Int, callback: ShutterCallback) {
        if (shutterDelay > 0) handler.postDelayed({ callback.onShutter() }, shutterDelay.toLong()) else callback.onShutter()
    }

    fun applyRevertedFocusMode(parameters: Camera.Parameters, camera: Camera): Camera.Parameters =
        applyFocusModes(listOfNotNull(focusMode), parameters, camera)

    /**
     * Camera parameters (focus modes) go to a device camera that takes them; the [CameraController]
     * device keeps its own settings, so nothing is applied to it.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun updateParameters(function: ParametersFunction) = Unit

    private fun takePictureNow(shutterCallback: ShutterCallback, pictureCallback: PictureCallback) {
        val camera = device ?: return
        shutterCallback.onShutter()
        camera.takePicture(ImageCaptureConfig()) { result ->
            if (result is CameraController.PhotoResult.Success) {
                pictureCallback.onPictureTaken(result.image.data, result.image.width, result.image.height)
            } else {
                pictureError?.invoke(CameraSourceException((result as CameraController.PhotoResult.Error).exception.message, result.exception))
            }
        }
    }

    /** Gets a failed picture's error. */
    var pictureError: ((CameraSourceException) -> Unit)? = null

    class CameraSourceBuilder(private val context: Context) {
        private var facing = Camera.CameraInfo.CAMERA_FACING_BACK
        private var focusMode: String? = null
        private var flashMode: String? = null
        private var isPortrait = true
        private var cameraResolutionProvider: CameraResolutionProvider? = null
        private var recordAudio = false

        fun setFacing(facing: Int) = apply { this.facing = facing }

        fun setFocusMode(mode: String?) = apply { focusMode = mode }

        fun setFlashMode(mode: String?) = apply { flashMode = mode }

        fun setIsPortrait(portrait: Boolean) = apply { isPortrait = portrait }

        fun setCameraResolutionProvider(provider: CameraResolutionProvider?) = apply { cameraResolutionProvider = provider }

        /** The device records at its own size and rate; the audio choice is kept. */
        fun setupRecording(width: Int, height: Int, frameRate: Int, bitRate: Int, surface: Surface?, recordAudio: Boolean) =
            apply { this.recordAudio = recordAudio }

        fun build() = CameraSource(context, facing, focusMode, flashMode, isPortrait, cameraResolutionProvider, recordAudio)
    }

    companion object {
        private const val FRAME_INTERVAL_MS = 100L

        /** Sets the first of [focusModes] that the camera supports. */
        @JvmStatic
        fun applyFocusModes(focusModes: List<String>, parameters: Camera.Parameters, camera: Camera): Camera.Parameters {
            val supported = parameters.supportedFocusModes.orEmpty()
            focusModes.firstOrNull { it in supported }?.let { parameters.focusMode = it }
            return parameters
        }
    }
}
