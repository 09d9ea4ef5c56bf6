package com.mobile.client.android.core.features.verification.flow.core.avc.core.camera.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.client.mobile.core.shared.platform.util.CropRect

/** Draws the outlines of the detected face and its landmarks over the preview, for debugging. */
class FaceRectDebuggingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = STROKE_WIDTH
        color = Color.GREEN
    }

    private var rects: List<CropRect> = emptyList()

    fun drawRects(rects: List<CropRect>) {
        this.rects = rects
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        rects.forEach { canvas.drawRect(it.toRectF(), paint) }
    }

    private companion object {
        const val STROKE_WIDTH = 4f
    }
}
