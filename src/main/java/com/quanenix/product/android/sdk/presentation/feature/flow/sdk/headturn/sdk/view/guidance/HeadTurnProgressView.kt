package com.quanenix.product.android.sdk.presentation.feature.flow.sdk.headturn.sdk.view.guidance

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.guidance.HeadTurnGuidanceViewModel

/**
 * Two arcs around the face, one a side: each fills as the head turns to its side and turns green when
 * the side is done.
 */
internal class HeadTurnProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private var leftProgress = 0f
    private var rightProgress = 0f
    private var leftCompleted = false
    private var rightCompleted = false
    private val bounds = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = STROKE_WIDTH
    }

    fun resetLeftSide() = update { leftProgress = 0f; leftCompleted = false }

    fun resetRightSide() = update { rightProgress = 0f; rightCompleted = false }

    /** [faceAngle] degrees of the angle that completes a side. */
    fun setLeftSideProgress(faceAngle: Float) = update { leftProgress = share(faceAngle) }

    fun setRightSideProgress(faceAngle: Float) = update { rightProgress = share(faceAngle) }

    fun setLeftSideCompleted() = update { leftProgress = 1f; leftCompleted = true }

    fun setRightSideCompleted() = update { rightProgress = 1f; rightCompleted = true }

    fun isLeftSideCompleted(): Boolean = leftCompleted

    fun isRightSideCompleted(): Boolean = rightCompleted

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val inset = STROKE_WIDTH
        bounds.set(width * SIDE_MARGIN + inset, height * TOP_MARGIN, width * (1 - SIDE_MARGIN) - inset, height * (1 - TOP_MARGIN))
        drawSide(canvas, -1, leftProgress, leftCompleted)
        drawSide(canvas, 1, rightProgress, rightCompleted)
    }

    private fun drawSide(canvas: Canvas, direction: Int, progress: Float, completed: Boolean) {
        paint.color = TRACK_COLOR
        canvas.drawArc(bounds, TOP_ANGLE, direction * SIDE_SWEEP, false, paint)
        paint.color = if (completed) COMPLETED_COLOR else PROGRESS_COLOR
        canvas.drawArc(bounds, TOP_ANGLE, direction * SIDE_SWEEP * progress, false, paint)
    }

    private fun share(faceAngle: Float) = (faceAngle / HeadTurnGuidanceViewModel.HEAD_TURN_COMPLETED_ANGLE).coerceIn(0f, 1f)

    private inline fun update(change: () -> Unit) {
        change()
        invalidate()
    }

    private companion object {
        const val STROKE_WIDTH = 12f
        const val SIDE_MARGIN = 0.15f
        const val TOP_MARGIN = 0.2f
        const val TOP_ANGLE = 270f
        const val SIDE_SWEEP = 180f
        val TRACK_COLOR = Color.argb(0x66, 0xFF, 0xFF, 0xFF)
        val PROGRESS_COLOR = Color.WHITE
        val COMPLETED_COLOR = Color.rgb(0x2E, 0xB8, 0x5C)
    }
}
