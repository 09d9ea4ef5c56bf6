/*
 * Binds a document capture screen's views to an overlay presenter and drives both from the host
 * lifecycle. On create, it registers the camera event controller and the presenter as lifecycle
 * observers, routes view events from a subject into the presenter, and inflates the capture frame
 * overlay. Between start and stop, it forwards camera events to the presenter and draws each
 * presenter state onto the capture frame and the overlay image. A picture request enters as a
 * capture event that carries the camera controller's outer limit rectangle. Listeners are held by
 * a helper inside the lazily built subcomponent.
 */
package com.example.android.sdk.capture.document.camera.internal

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.transition.Fade
import androidx.transition.TransitionManager
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.Executor
import app.crypto.e5af144c2
import com.app.sdk.flow.base.util.plusAssign
import app.client.mobile.core.shared.platform.util.LifecycleListener
import timber.log.Timber
import com.sdk.android.capture.core.ui.documentcapture.CameraBlurColor
import com.sdk.android.capture.core.ui.documentcapture.DocumentCaptureController
import com.sdk.android.capture.core.ui.documentcapture.DocumentCaptureListener
import com.sdk.android.capture.core.ui.documentcapture.PictureCallback
import com.quanenix.android.sdk.capture.ui.camera.document.DocumentCaptureConfig
import com.example.android.sdk.core.document.analysis.impl.service.CameraEventController
import com.example.android.sdk.core.document.analysis.impl.service.CaptureFrameOverlayInflater
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.e02b85306.p599e7ee7.documentcapture.di.DocumentCaptureComponent
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.e02b85306.p599e7ee7.documentcapture.di.DocumentCaptureSubcomponent
import com.example.android.sdk.capture.ui.camera.core.overlay.CaptureFrameState
import com.example.android.sdk.capture.ui.camera.core.overlay.CaptureRequest
import com.example.android.sdk.capture.ui.camera.core.overlay.OverlayImageState
import com.example.android.sdk.capture.ui.camera.core.overlay.OverlayPresenter
import com.example.android.sdk.capture.ui.camera.core.overlay.OverlayPresenterState
import com.example.android.sdk.capture.ui.camera.core.overlay.ViewEvent
import com.example.android.sdk.capture.ui.camera.core.overlay.model.CaptureRect
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.OverlayView
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding.DocumentCaptureBinding

internal class DocumentCaptureViewImpl(
    private val binding: DocumentCaptureBinding,
    private val diContainer: DocumentCaptureComponent,
    private val style: CameraBlurColor,
    private val documentCaptureOptions: DocumentCaptureConfig
) : LifecycleListener, DocumentCaptureController {

    /**
     * Holds the view-event subscription made in onCreate, and is cleared in onDestroy.
     */
    private val onDestroyCompositeDisposable = CompositeDisposable()
    /**
     * Cleared in onStop, so the camera and state subscriptions made in onStart live only while the
     * owner is started; each later start adds fresh ones.
     */
    private val onStopCompositeDisposable = CompositeDisposable()
    private val overlayViewInflater =
        CaptureFrameOverlayInflater(diContainer.documentCaptureDescriptor, binding, style)
    /**
     * The overlay view is looked up by the inflater's id only on first use, because it exists only
     * after inflateOverlay has run in onCreate.
     */
    private val cameraWrapperEventsDelegate = CameraEventController(binding.cameraView,
            lazy { binding.root.findViewById<OverlayView>(overlayViewInflater.overlayViewId) })
    /**
     * A PublishSubject drops events sent while nothing is subscribed, so a takePicture call before
     * onCreate or after onDestroy never reaches the presenter.
     */
    private val viewEventsSubject = PublishSubject.create<ViewEvent>()

    /**
     * Built on the first access, whether that comes from the presenter lookup in onCreate or from
     * a listener being added or removed.
     */
    private val documentCaptureViewComponent: DocumentCaptureSubcomponent by lazy {
        diContainer.documentCaptureViewComponentFactory.create(binding, documentCaptureOptions)
    }

    private val presenter: OverlayPresenter
            by lazy { documentCaptureViewComponent.documentCapturePresenter }

    /**
     * Each part of the state is consumed once, and a null from consumeValue skips drawing, so a
     * re-emitted state does not redraw what was already applied; the capture frame part may itself
     * be null.
     */
    private fun renderState(state: OverlayPresenterState) {
        state.captureFrameState?.consumeValue()?.let { renderCaptureFrame(it) }
        state.documentOverlayImageState.consumeValue()?.let { renderOverlayImage(it) }
    }

    private fun renderOverlayImage(state: OverlayImageState) {
        when (state) {
            is OverlayImageState.DrawableOverlay -> {
                with(binding.documentOverlayImage) {
                    setImageResource(state.documentDrawableRes)
                    visibility = View.VISIBLE
                }
            }
            is OverlayImageState.HideOverlayImage -> {
                // Animates the following change to GONE as a fade-out lasting the state's
                // animation time.
                TransitionManager.beginDelayedTransition(
                    (binding.root as ViewGroup),
                    Fade(Fade.OUT).setDuration(state.animationTimeMillis)
                )
                binding.documentOverlayImage.visibility = View.GONE
            }
            // Hides the image at once, with no transition.
            OverlayImageState.EmptyOverlayImage -> {
                binding.documentOverlayImage.visibility = View.GONE
            }
        }
    }

    private fun renderCaptureFrame(captureFrameState: CaptureFrameState) {
        // The camera controller receives the same frame state first, so its frame geometry matches
        // the frame drawn below.
        cameraWrapperEventsDelegate.setCaptureFrameState(captureFrameState)
        with(binding.onfidoCaptureFrame) {
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.width = captureFrameState.width
            params.height = captureFrameState.height

            val margins = captureFrameState.margins
            // Margins are floats truncated by toInt; for example, 12.7 becomes 12 pixels.
            params.setMargins(
                margins.left.toInt(),
                margins.top.toInt(),
                margins.right.toInt(),
                margins.bottom.toInt()
            )
            // Assigning the params back makes the view lay itself out again with the new size and
            // margins.
            layoutParams = params
            visibility = View.VISIBLE
        }
    }

    private fun logCameraError(e: Throwable) {
        Timber.e(e, e5af144c2.o674f5fb7("9600"))
    }

    private fun logStateError(e: Throwable) {
        Timber.e(e, e5af144c2.o674f5fb7("9601"))
    }

    override fun addDocumentCaptureListener(listener: DocumentCaptureListener) {
        documentCaptureViewComponent.documentCaptureListenerHelper.addListener(
            listener
        )
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        owner.lifecycle.addObserver(cameraWrapperEventsDelegate)
        owner.lifecycle.addObserver(presenter)
        // Capture requests sent by takePicture reach the presenter through this subscription until
        // onDestroy clears it.
        onDestroyCompositeDisposable += viewEventsSubject.subscribe {
            presenter.onViewEvent(it)
        }
        // The inflater reports the frame state it computes, and that state is drawn the same way
        // as frame states from the presenter.
        overlayViewInflater.inflateOverlay { captureFrameState -> renderCaptureFrame(captureFrameState) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        onDestroyCompositeDisposable.clear()
    }

    override fun onStart(owner: LifecycleOwner) {
        // An error is logged, and it also ends this subscription, as any Rx error does, until the
        // next onStart subscribes again.
        onStopCompositeDisposable += cameraWrapperEventsDelegate.cameraEvents.subscribe(
            { cameraEvent -> presenter.onViewEvent(cameraEvent) },
            { throwable -> logCameraError(throwable) }
        )

        onStopCompositeDisposable += presenter.states().subscribe(
            { state -> renderState(state) },
            { throwable -> logStateError(throwable) }
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        onStopCompositeDisposable.clear()
    }

    override fun removeDocumentCaptureListener(listener: DocumentCaptureListener) {
        documentCaptureViewComponent.documentCaptureListenerHelper.removeListener(
            listener
        )
    }

    /**
     * The capture area is read from the camera controller at the moment of the call; the executor
     * and callback travel inside the event to the presenter.
     */
    override fun takePicture(executor: Executor, callback: PictureCallback) {
        viewEventsSubject.onNext(
            CaptureRequest(
                executor,
                callback,
                CaptureRect.fromRectF(cameraWrapperEventsDelegate.outerLimitRect)
            )
        )
    }
}
