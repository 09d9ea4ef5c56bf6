/*
 * Sits between a CameraSourcePreview and a Listener: construction registers the controller as the
 * view's camera listener, most methods pass straight through to the view, and each camera event it
 * receives is relayed unchanged to the listener. It also keeps two optional preview rectangles, an
 * inner and an outer limit. Callers set these in view coordinates and read them back either as the
 * stored RectF or as a FrameRect converted with the view's current offsets and zoom factor.
 * Preview frames arrive through the FrameCallback side, which setFrameCallback registers with the
 * view.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import android.graphics.RectF

import com.quanenix.android.sdk.capture.ui.camera.view.CameraSourcePreview
import com.quanenix.android.sdk.capture.ui.camera.error.CameraException as CaptureException
import com.app.sdk.core.face.ui.capture.face.VideoConfig

/**
 * Wraps a {@link CameraSourcePreview} by mediating communication between it and a
 * {@link Listener}.
 */
open class PreviewLimitsController(
    private val cameraView: CameraSourcePreview,
    private val listener: Listener
) : CameraSourcePreview.CameraListener, FrameCallback {

    /**
     * Registers this controller as the camera view's listener
     */
    init {
        // The listener property is already assigned here, because primary constructor properties
        // are initialized before the init block, so callbacks from the view can be relayed
        // immediately.
        cameraView.setListener(this)
    }

    /* call wrappers */

    open fun configureCamera(x: Float, y: Float) {
        // The same pair of values is applied both to the focus/metering area weight and to the
        // picture weight size.
        cameraView.setFocusMeterAreaWeight(x, y)
        cameraView.setPictureWeightSize(x, y)
    }

    open fun finishRecording(isSuccess: Boolean) {
        cameraView.finishRecording(isSuccess)
    }

    open fun getHorizontalOffset(width: Int, height: Int): Int {
        return cameraView.getHorizontalOffset(width, height)
    }

    /**
     * Stored in view coordinates; while it is null, getInnerPreviewLimitsFrame returns null too.
     */
    private var innerPreviewLimits: RectF? = null

    open fun getInnerPreviewLimits(): RectF? {
        return innerPreviewLimits
    }

    open fun getInnerPreviewLimitsFrame(): FrameRect? {
        return getInnerPreviewLimits()?.run {
            // Offsets are added to top and left before dividing by the zoom factor, while width
            // and height are only divided. For example, with zoom 2.0, vertical offset 20, a top
            // of 100 and a height of 300, top becomes (100 + 20) / 2 = 60 and height becomes 150;
            // toInt drops any fraction.
            FrameRect(
                height = (height() / cameraView.getPreviewZoomFactor()).toInt(),
                width = (width() / cameraView.getPreviewZoomFactor()).toInt(),
                top = ((top + cameraView.getPreviewVerticalOffset()) / cameraView.getPreviewZoomFactor()).toInt(),
                left = ((left + cameraView.getPreviewHorizontalOffset()) / cameraView.getPreviewZoomFactor()).toInt())
        }
    }

    private var outerPreviewLimits: RectF? = null

    open fun getOuterPreviewLimits(): RectF? {
        return outerPreviewLimits
    }

    open fun getOuterPreviewLimitsFrame(): FrameRect? {
        return getOuterPreviewLimits()?.run {
            // Same conversion as the inner frame; zoom and offsets are read at call time, so the
            // result follows the view's current state.
            FrameRect(
                height = (height() / cameraView.getPreviewZoomFactor()).toInt(),
                width = (width() / cameraView.getPreviewZoomFactor()).toInt(),
                top = ((top + cameraView.getPreviewVerticalOffset()) / cameraView.getPreviewZoomFactor()).toInt(),
                left = ((left + cameraView.getPreviewHorizontalOffset()) / cameraView.getPreviewZoomFactor()).toInt())
        }
    }

    open fun getVerticalOffset(width: Int, height: Int): Int {
        return cameraView.getVerticalOffset(width, height)
    }

    open fun isReadyToRecord(): Boolean {
        // Ready only when the view reports ready and no recording is already running.
        return cameraView.isReady() && !cameraView.isRecording()
    }

    open fun isRecording(): Boolean {
        return cameraView.isRecording()
    }

    open fun getFitZoomFactor(width: Int, height: Int): Float {
        // The view's third argument is always false here; callers cannot choose it.
        return cameraView.getFitZoomFactor(width, height, false)
    }

    open fun release() = cameraView.release()

    open fun setFrameCallback() {
        // Registers this controller as the view's FrameCallback, so frames reaching onPreviewFrame
        // are forwarded to the listener.
        cameraView.setFrameCallback(this)
    }

    /**
     * We can set inner preview limits and outer preview limits.
     */
    open fun setInnerPreviewLimits(innerLimits: RectF?) {
        innerPreviewLimits = innerLimits
    }

    open fun setIsFront(front: Boolean) {
        cameraView.setIsFront(front)
    }

    open fun setOuterPreviewLimits(outerLimits: RectF?) {
        outerPreviewLimits = outerLimits
    }

    open fun setPreviewLimits(cutRect: RectF, expandedRect: RectF) {
        // cutRect becomes the inner limit and expandedRect the outer limit; both are stored as
        // given, without copying or checks.
        setOuterPreviewLimits(expandedRect)
        setInnerPreviewLimits(cutRect)
    }

    open fun setTorchMode(torchMode: TorchMode) {
        cameraView.setTorchMode(torchMode)
    }

    /**
     * Starts a camera with a video config.
     */
    open fun start(isVideo: Boolean, videoConfig: VideoConfig) {
        // The two-argument start overload also ends here, with a VideoConfig built only from the
        // audio flag.
        cameraView.start(isVideo, videoConfig)
    }

    /**
     * Starts camera with a standard no-frills video config.
     */
    open fun start(isVideo: Boolean, includeAudio: Boolean) = start(isVideo, VideoConfig(includeAudio))

    open fun stop() = cameraView.stop()

    open fun stopRecording() {
        // The isRecording guard makes this a no-op when nothing is recording, so repeated calls do
        // nothing extra.
        if (isRecording()) cameraView.stopRecording()
    }

    // Interface methods

    override fun onCameraPreviewAvailable() = listener.onCameraPreviewAvailable()

    override fun onCameraUnavailable() = listener.onCameraUnavailable()

    override fun onUnknownCameraError(error: CaptureException) = listener.onUnknownCameraError(error)

    /**
     * Arguments are passed to the listener unchanged, including the same byte array reference.
     */
    override fun onPreviewFrame(bytes: ByteArray, width: Int, height: Int, rotationDegrees: Int) = listener.onPreviewFrame(bytes, width, height, rotationDegrees)

    override fun onCameraClosed() = listener.onCameraClosed()

    /**
     * Each method mirrors one CameraListener or FrameCallback callback that this controller
     * overrides and forwards.
     */
    interface Listener {
        fun onCameraPreviewAvailable()
        fun onCameraUnavailable()
        fun onUnknownCameraError(error: CaptureException)
        fun onPreviewFrame(bytes: ByteArray, width: Int, height: Int, rotationDegrees: Int)
        fun onCameraClosed()
    }
}
