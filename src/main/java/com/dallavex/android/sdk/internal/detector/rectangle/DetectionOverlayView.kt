/*
 * Draws the most recently detected document rectangle as a filled, outlined box over its children,
 * or draws nothing when no rectangle was found.
 */
package com.dallavex.android.sdk.internal.detector.rectangle

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.app.sdk.flow.base.R
import com.dallavex.android.sdk.core.utils.DimensionResolver

internal class DetectionOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val fillPaint: Paint
    private val strokePaint: Paint
    private val lineWidth = DimensionResolver.resolve(context, R.dimen.onfido_capture_frame_stroke_width)
    /**
     * Drawn as-is in this view's coordinates; null means nothing is drawn.
     */
    private var detectedRect: RectF? = null

    init {
        fillPaint = Paint().apply {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.onfido_doc_capture_detected_rectangle_fill_color)
        }
        strokePaint = Paint().apply {
            style = Paint.Style.STROKE
            color = ContextCompat.getColor(context, R.color.onfido_doc_capture_detected_rectangle_stroke_color)
            strokeWidth = lineWidth
        }

        // ViewGroups skip onDraw by default; without this call the rectangle would never be
        // painted.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        detectedRect?.apply {
            // The fill is drawn first so the stroke outline stays visible on top of it.
            canvas.drawRect(this, fillPaint)
            canvas.drawRect(this, strokePaint)
        }
    }

    /**
     * Any state other than Found clears the rectangle; invalidate then schedules a redraw so the
     * change shows on the next frame.
     */
    internal fun update(detectedRectResult: RectDetectionState) {
        detectedRect = when (detectedRectResult) {
            is RectDetectionState.Found -> detectedRectResult.rect.toRectF()
            else -> null
        }
        invalidate()
    }
}
