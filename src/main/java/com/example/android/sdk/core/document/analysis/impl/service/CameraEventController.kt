/*
 * Turns camera preview callbacks into a single stream of detection results. The controller builds
 * a PreviewLimitsController over the preview and registers itself as that controller's listener.
 * Camera availability, frames, closing and errors therefore all come back here and are pushed into
 * one subject. The lifecycle drives the camera: onStart prepares the texture view and onStop stops
 * the wrapper, while the preview becoming available configures and starts it. Frames are forwarded
 * only once both preview limit frames exist, and setCaptureFrameState is what feeds the wrapper
 * its limits.
 */
package com.example.android.sdk.core.document.analysis.impl.service

import android.graphics.RectF

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

import app.client.mobile.core.shared.platform.util.LifecycleListener
import com.privabex.android.sdk.capture.internal.camera.PreviewFrame
import com.example.android.sdk.capture.ui.camera.core.overlay.CaptureFrameState
import com.example.android.sdk.capture.ui.camera.core.overlay.DetectionResult
import com.example.android.sdk.capture.ui.camera.core.overlay.model.CaptureRect
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CameraFrame
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.OverlayView
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.PreviewLimitsController
import com.quanenix.android.sdk.capture.ui.camera.view.CameraSourcePreview
import com.quanenix.android.sdk.capture.ui.camera.error.CameraException

internal class CameraEventController constructor(
    private val cameraSourcePreview: CameraSourcePreview,
    private val overlayView: Lazy<OverlayView>,
) : LifecycleListener, PreviewLimitsController.Listener {
    private val cameraWrapper = PreviewLimitsController(cameraSourcePreview, this)
    /**
     * A PublishSubject keeps no past events, so a subscriber sees only results emitted after it
     * subscribes; hide() exposes the stream read-only.
     */
    private val eventsSubject = PublishSubject.create<DetectionResult>()
    val cameraEvents: Observable<DetectionResult> = eventsSubject.hide()

    /**
     * Computed on each read; yields an empty RectF while the wrapper has no outer limits.
     */
    val outerLimitRect: RectF
        get() = cameraWrapper.getOuterPreviewLimits() ?: RectF()

    fun setCaptureFrameState(captureFrameState: CaptureFrameState) {
        cameraWrapper.setPreviewLimits(
            captureFrameState.visibleCaptureRect.toRectF(),
            captureFrameState.realCaptureRect.toRectF(),
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        cameraSourcePreview.setupTextureView()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        cameraWrapper.stop()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    /**
     * The overlay is resolved only here, once the preview is ready. Its weights configure the
     * camera before it starts and before the frame callback is set.
     */
    override fun onCameraPreviewAvailable() {
        cameraWrapper.configureCamera(
            overlayView.value.bigHorizontalWeight,
            overlayView.value.verticalWeight,
        )
        cameraWrapper.start(false, false)
        cameraWrapper.setFrameCallback()
    }

    /**
     * An unavailable camera is reported as Searching rather than as a failure.
     */
    override fun onCameraUnavailable() {
        eventsSubject.onNext(DetectionResult.Searching)
    }

    override fun onPreviewFrame(data: ByteArray, width: Int, height: Int, rotation: Int) {
        // If either limit frame is still missing, the frame is dropped without emitting anything.
        val outerFrameRect = cameraWrapper.getOuterPreviewLimitsFrame() ?: return
        val innerFrameRect = cameraWrapper.getInnerPreviewLimitsFrame() ?: return
        val cameraFrame = CameraFrame(
            yuv = data,
            frameWidth = width,
            frameHeight = height,
            pictureHeight = this.cameraSourcePreview.pictureHeight,
            pictureWidth = this.cameraSourcePreview.pictureWidth,
            outerFrame = outerFrameRect,
            innerFrame = innerFrameRect,
            rotation = rotation,
            cropRect = PreviewFrame.CropRegion(previewWidth = 0, previewHeight = 0),
        )
        val dynamicStreamEvent = DetectionResult.FrameDetected(
            documentDetectionFrame = cameraFrame,
            outerLimitsRect = CaptureRect.fromRectF(outerLimitRect),
        )
        eventsSubject.onNext(dynamicStreamEvent)
    }

    override fun onCameraClosed() {
        eventsSubject.onNext(DetectionResult.Cancelled)
    }

    override fun onUnknownCameraError(exception: CameraException) {
        eventsSubject.onNext(DetectionResult.Failed(exception))
    }
}
