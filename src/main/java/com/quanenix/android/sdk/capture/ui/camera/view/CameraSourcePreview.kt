package com.quanenix.android.sdk.capture.ui.camera.view

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import android.hardware.Camera
import app.library.sdk.internal.core.ui.capture.CaptureListener
import com.app.sdk.core.face.ui.capture.face.VideoConfig
import com.quanenix.android.sdk.capture.ui.camera.error.CameraException
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CameraResolutionProvider
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.FrameCallback
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.TorchMode

/**
 * The camera preview of the capture screen's Camera1 path: it holds the preview surface, the
 * settings the screen gives for the next camera start and the document area the preview is
 * aligned to. The document capture view runs the legacy camera ([CameraSource]) on it: the
 * preview starts it, tells its [CameraListener] when the camera can start, hands its frames to a
 * [FrameCallback] and takes its pictures.
 */
class CameraSourcePreview @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var focusImprovementsEnabled = false
    private var resolutionProviderFactory: CameraResolutionProvider.Factory? = null
    private var overlayRect: RectF? = null

    fun setFocusImprovementsEnabled(enabled: Boolean) {
        focusImprovementsEnabled = enabled
    }

    fun setCameraResolutionProviderFactory(factory: CameraResolutionProvider.Factory) {
        resolutionProviderFactory = factory
    }

    fun setDocumentOverlayRect(rect: RectF) {
        overlayRect = rect
    }

    /** How far down the preview is moved so that the document area stays in the visible part. */
    fun getVerticalPositionOffset(): Float = translationY

    interface CameraListener {
        fun onCameraPreviewAvailable()
        fun onCameraUnavailable()
        fun onUnknownCameraError(error: CameraException)
        fun onCameraClosed()
    }

    private var listener: CameraListener? = null
    private var cameraSource: CameraSource? = null
    private var frameCallback: FrameCallback? = null
    private var isFront = false
    private var focusWeight = 1f to 1f
    private var pictureWeight = 1f to 1f
    private var captureListener: CaptureListener? = null

    /** Size of the last picture taken, 0 before the first. */
    var pictureWidth = 0
        private set
    var pictureHeight = 0
        private set

    fun setListener(listener: CameraListener) {
        this.listener = listener
    }

    /** Gets the recording's end when the preview starts in video mode; a picture call sets its own. */
    fun setCaptureListener(listener: CaptureListener) {
        captureListener = listener
    }

    /** The preview surface is this view: the camera can start once it is laid out. */
    fun setupTextureView() {
        post { listener?.onCameraPreviewAvailable() }
    }

    fun setFocusMeterAreaWeight(x: Float, y: Float) {
        focusWeight = x to y
    }

    fun setPictureWeightSize(x: Float, y: Float) {
        pictureWeight = x to y
    }

    fun setIsFront(front: Boolean) {
        isFront = front
    }

    fun setFrameCallback(callback: FrameCallback) {
        frameCallback = callback
        cameraSource?.setFrameCallback(callback)
    }

    fun setTorchMode(torchMode: TorchMode) {
        cameraSource?.enableTorch(torchMode == TorchMode.ON)
    }

    fun start(isVideo: Boolean, videoConfig: VideoConfig) {
        if (cameraSource != null) return
        val facing = if (isFront) Camera.CameraInfo.CAMERA_FACING_FRONT else Camera.CameraInfo.CAMERA_FACING_BACK
        val source = CameraSourceFactory.newInstance().createCameraSource(
            context, facing, height >= width, isVideo, videoConfig.hasAudio, width, height,
            videoConfig.bitrate, videoConfig.maxFps, null, null
        )
        cameraSource = source
        source.setFrameCallback(frameCallback)
        source.pictureError = { captureListener?.onCaptureError(it) }
        source.start(this) { started ->
            if (!started) {
                cameraSource = null
                listener?.onCameraUnavailable()
            } else if (isVideo) {
                source.startRecording(videoConfig) { fileName ->
                    captureListener?.onCaptureFinished(fileName != null, fileName)
                }
            }
        }
    }

    fun stop() {
        val source = cameraSource ?: return
        cameraSource = null
        source.stop()
        listener?.onCameraClosed()
    }

    fun release() = stop()

    fun isReady(): Boolean = cameraSource != null

    fun isRecording(): Boolean = cameraSource?.isRecording() == true

    fun stopRecording() {
        cameraSource?.finishRecording(false)
        captureListener?.onCaptureStopped()
    }

    fun finishRecording(isSuccess: Boolean) {
        cameraSource?.finishRecording(isSuccess)
    }

    fun takePicture(shutterCallback: CameraSource.ShutterCallback, listener: CaptureListener, autoFocus: Boolean) {
        val source = cameraSource
        if (source == null) {
            listener.onCaptureError(CameraSource.CameraSourceException("camera not started"))
            return
        }
        captureListener = listener
        source.takePicture(shutterCallback, object : CameraSource.PictureCallback {
            override fun onPictureTaken(bytes: ByteArray, width: Int, height: Int) {
                pictureWidth = width
                pictureHeight = height
                listener.onPictureCaptured(bytes, width, height)
            }
        }, autoFocus)
    }

    /** How much an image of the given size is scaled to fill this view (to fit it, when [fit]). */
    fun getZoomFactor(imageWidth: Int, imageHeight: Int, fit: Boolean): Float {
        if (imageWidth <= 0 || imageHeight <= 0 || width <= 0 || height <= 0) return 1f
        val scaleX = width.toFloat() / imageWidth
        val scaleY = height.toFloat() / imageHeight
        return if (fit) minOf(scaleX, scaleY) else maxOf(scaleX, scaleY)
    }

    fun getFitZoomFactor(imageWidth: Int, imageHeight: Int, fill: Boolean): Float = getZoomFactor(imageWidth, imageHeight, !fill)

    /** Where the scaled image's top lies above this view's top (the image is centred). */
    fun getVerticalOffset(imageWidth: Int, imageHeight: Int): Int =
        ((imageHeight * getZoomFactor(imageWidth, imageHeight, false) - height) / 2).toInt()

    fun getHorizontalOffset(imageWidth: Int, imageHeight: Int): Int =
        ((imageWidth * getZoomFactor(imageWidth, imageHeight, false) - width) / 2).toInt()

    private fun previewSize(): Pair<Int, Int> = cameraSource?.let { it.previewWidth to it.previewHeight } ?: (0 to 0)

    fun getPreviewZoomFactor(): Float = previewSize().let { (w, h) -> getZoomFactor(w, h, false) }

    fun getPreviewVerticalOffset(): Int = previewSize().let { (w, h) -> getVerticalOffset(w, h) }

    fun getPreviewHorizontalOffset(): Int = previewSize().let { (w, h) -> getHorizontalOffset(w, h) }
}
