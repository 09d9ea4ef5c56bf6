/*
 * A ConstraintLayout that inflates its capture layout into itself and hosts one internal capture
 * view built from a config. configure asks a lazily created factory for a new
 * DocumentCaptureViewImpl and returns it as the controller. The current internal view is
 * registered as an observer of the view tree's LifecycleOwner while the layout is attached to a
 * window, and it is removed on detach. The owner is looked up lazily, so it must already be set on
 * the tree by the first attach or configure.
 */
package com.sdk.android.capture.core.ui.documentcapture

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import app.crypto.StringDecoder
import kotlin.LazyThreadSafetyMode
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding.DocumentCaptureBinding
import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker
import com.quanenix.android.sdk.capture.ui.camera.document.DocumentCaptureConfig
import com.example.android.sdk.capture.document.camera.internal.DocumentCaptureViewImpl
import com.example.android.sdk.capture.document.camera.internal.DocumentScreenFactory

@TrackingMarker
class DocumentCaptureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: DocumentCaptureBinding =
        DocumentCaptureBinding.inflate(LayoutInflater.from(context), this)

    private var internalView: DocumentCaptureViewImpl? = null

    /**
     * Resolved once on first use and never re-read afterwards. requireNotNull throws
     * IllegalArgumentException if the tree has no owner at that moment.
     */
    private val lifecycleOwner: LifecycleOwner by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(ViewTreeLifecycleOwner.get(this)) {
            StringDecoder.decode("9751")
        }
    }

    private var documentCaptureViewStyle: CameraBlurColor? = CameraBlurColor(context, attrs)

    /**
     * The factory receives the style value current at its first access. A later setForegroundColor
     * replaces the field but not the style held by an already-built factory.
     */
    private val internalViewFactory: DocumentScreenFactory by lazy(LazyThreadSafetyMode.NONE) {
        DocumentScreenFactory(context, binding, requireDocumentCaptureViewStyle())
    }

    /**
     * When the layout is attached, the old view is unregistered and destroyed before it is
     * replaced. When it is not attached, the new view is only registered later by
     * onAttachedToWindow.
     */
    fun configure(options: DocumentCaptureConfig): DocumentCaptureController {
        if (isAttachedToWindow) {
            detachFromLifecycle(internalView)
        }
        internalView = internalViewFactory.create(options).also {
            if (isAttachedToWindow) {
                attachToLifecycle(it)
            }
        }
        return requireNotNull(internalView) {
            StringDecoder.decode("9762")
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachToLifecycle(internalView)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        detachFromLifecycle(internalView)
    }

    private fun attachToLifecycle(view: DocumentCaptureViewImpl?) {
        view?.let { lifecycleOwner.lifecycle.addObserver(it) }
    }

    /**
     * removeObserver sends no further events to the observer, so onDestroy is called explicitly to
     * let the view shut down.
     */
    private fun detachFromLifecycle(view: DocumentCaptureViewImpl?) {
        view?.also {
            lifecycleOwner.lifecycle.removeObserver(it)
            it.onDestroy(lifecycleOwner)
        }
    }

    private fun requireInternalView(): DocumentCaptureViewImpl {
        return requireNotNull(internalView) {
            StringDecoder.decode("9759")
        }
    }

    private fun requireDocumentCaptureViewStyle(): CameraBlurColor {
        return requireNotNull(documentCaptureViewStyle) {
            StringDecoder.decode("9760")
        }
    }

    /**
     * Replaces the style with a copy carrying the new color. This throws if the style is null.
     */
    fun setForegroundColor(color: Int) {
        documentCaptureViewStyle = requireDocumentCaptureViewStyle().copy(color)
    }
}
