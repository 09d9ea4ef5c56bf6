package app.client.mobile.core.shared.platform.util

import android.graphics.Rect
import android.graphics.RectF
import android.view.View

/** A rectangle in float coordinates given by its left, top, right and bottom edges. */
data class CropRect(
    var left: Float,
    var top: Float,
    var right: Float,
    var bottom: Float
) {
    /** A rectangle of the given size at the origin. */
    constructor(width: Int, height: Int) : this(0f, 0f, width.toFloat(), height.toFloat())

    fun width(): Float = right - left

    fun height(): Float = bottom - top

    fun toRectF(): RectF = RectF(left, top, right, bottom)

    fun centerX(): Float = (left + right) / 2f

    fun centerY(): Float = (top + bottom) / 2f

    /** Moves the rectangle by dx horizontally and dy vertically. */
    fun offset(dx: Float, dy: Float) {
        left += dx
        right += dx
        top += dy
        bottom += dy
    }

    /** A copy [factor] times as wide and high, around the same centre. */
    fun scaleAboutCenter(factor: Float): CropRect {
        val halfWidth = width() * factor / 2f
        val halfHeight = height() * factor / 2f
        return CropRect(centerX() - halfWidth, centerY() - halfHeight, centerX() + halfWidth, centerY() + halfHeight)
    }

    companion object {
        fun toOnfidoRectF(rect: Rect): CropRect =
            CropRect(rect.left.toFloat(), rect.top.toFloat(), rect.right.toFloat(), rect.bottom.toFloat())

        fun RectF.toOnfidoRectF(): CropRect = CropRect(left, top, right, bottom)

        /** The view's bounds in its parent. */
        fun View.toOnfidoRectF(): CropRect =
            CropRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
    }
}
