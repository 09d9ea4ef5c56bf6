package com.quanenix.android.sdk.capture.ui.camera.view

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CameraResolutionProvider

/**
 * The camera preview of the capture screen's Camera1 path: it holds the preview surface, the
 * settings the screen gives for the next camera start and the document area the preview is
 * aligned to.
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
}
