/*
 * Extension helpers for Android views, covering visibility, layout params, text measurement, touch
 * hit tests, drawable-to-bitmap conversion and alpha animations. The visibility setters share one
 * path. When withAnimation is false and the parent has a LayoutTransition, the change goes through
 * setVisibilityWithTransition, which suppresses the matching appear or disappear animation.
 * Otherwise visibility is set directly. The measuring helpers set the TextView's own text size
 * before measuring. Every alpha helper ends in animateAlphaWithDelay and returns its
 * ViewPropertyAnimator for further chaining.
 */
package com.app.sdk.flow.base.util

import android.animation.LayoutTransition
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.ViewTreeObserver
import android.widget.TextView

import app.crypto.StringLookup

import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker

import kotlin.math.ceil

inline val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

inline val View.isGone: Boolean
    get() = visibility == View.GONE

fun View.runOnMeasured(body: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removing the listener first makes body run once, on the first global layout pass
            // after registration.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            body.invoke()
        }
    })
}

fun View.updateLayoutParams(closure: ViewGroup.LayoutParams.() -> Unit) {
    // The closure mutates the existing params object in place. Assigning it back to layoutParams
    // makes the view request a new layout with the changed values.
    layoutParams = applyClosure(layoutParams, closure)
}

fun ViewGroup.updateLayoutParams(closure: ViewGroup.LayoutParams.() -> Unit) {
    layoutParams = applyClosure(layoutParams, closure)
}

private fun applyClosure(
    params: ViewGroup.LayoutParams,
    closure: ViewGroup.LayoutParams.() -> Unit
): ViewGroup.LayoutParams {
    closure.invoke(params)
    return params
}

fun TextView.limitLinesToHeight(height: Int) {
    // Line height already includes the extra spacing, and the last line carries none, so the extra
    // is added once to the height. For example, height 100, extra 4 and font height 20 give (104)
    // / 24 = 4.33, so maxLines is 4.
    maxLines = ((height + lineSpacingExtra) / fontLineHeightFloat).toInt()
    ellipsize = TextUtils.TruncateAt.END
}

fun TextView.measureTextWidth(
    textSizeSp: Float = textSize / context.getScaledDensity()
): Int {
    // The default size converts the current pixel size back to sp, which leaves the size
    // unchanged. setTextSize updates the view's paint before measureText reads it.
    return paint.also {
        setTextSize(textSizeSp)
    }.measureText(text.toString()).toInt()
}

fun TextView.measureTextHeight(
    textSizeSp: Float = textSize / context.getScaledDensity(),
    width: Int,
    lineSpacingAdd: Float = lineSpacingExtra
): Int {
    val text = text
    val textPaint = paint
    setTextSize(textSizeSp)
    // Wraps the text at the given width with a spacing multiplier of 1 and lineSpacingAdd after
    // each line, without font padding. The layout height is the total wrapped height.
    val layout = StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1f, lineSpacingAdd, false)
    return layout.height
}

private val TextView.fontLineHeightFloat: Float
    get() = (paint.fontMetrics.bottom - paint.fontMetrics.top) + lineSpacingExtra

val TextView.fontLineHeight: Int
    get() = ceil(fontLineHeightFloat.toDouble()).toInt()

fun TextView.clearText() {
    text = StringLookup.lookupSecureString("16685")
}

fun View.findViewByText(text: String): View? {
    if (this is ViewGroup) {
        // Search is depth-first, and the first TextView in child order whose text equals the
        // argument exactly wins.
        for (n in 0..this.childCount) {
            this.getChildAt(n)?.findViewByText(text)?.also { return it }
        }
    } else if (this is TextView) {
        if (TextUtils.equals(this.text, text)) {
            return this
        }
    }
    return null
}

@TrackingMarker
fun View.setVisible(withAnimation: Boolean = true) {
    // When withAnimation is true, visibility is set directly. When it is false and the parent has
    // a transition, the appear or disappear animation is switched off for this change.
    if (withAnimation) {
        visibility = View.VISIBLE
    } else if (layoutTransition != null) {
        setVisibilityWithTransition(Visibility.VISIBLE)
    } else {
        setVisible()
    }
}

fun View.setInvisible(withAnimation: Boolean = true) {
    if (withAnimation) {
        visibility = View.INVISIBLE
    } else if (layoutTransition != null) {
        setVisibilityWithTransition(Visibility.INVISIBLE)
    } else {
        setInvisible()
    }
}

@TrackingMarker
fun View.setGone(withAnimation: Boolean = true) {
    if (withAnimation) {
        visibility = View.GONE
    } else if (layoutTransition != null) {
        setVisibilityWithTransition(Visibility.GONE)
    } else {
        setGone()
    }
}

inline fun View.setVisibleOrInvisible(condition: Boolean) {
    if (condition) setVisible() else setInvisible()
}

@TrackingMarker
inline fun View.setVisibleOrGone(condition: Boolean) {
    if (condition) setVisible() else setGone()
}

/**
 * Temporarily disable the appearing or disappearing transition of this view's parent,
 * change the view's visibility and re-enable the transition.
 */
private fun View.setVisibilityWithTransition(visibility: Visibility) {
    layoutTransition?.let { layoutTransition ->
        val transitionType = if (visibility.isAppearing) LayoutTransition.APPEARING else LayoutTransition.DISAPPEARING

        layoutTransition.disableTransitionType(transitionType)
        when (visibility) {
            // These calls use the default withAnimation = true, so they set visibility directly
            // and do not come back here.
            Visibility.VISIBLE -> setVisible()
            Visibility.INVISIBLE -> setInvisible()
            Visibility.GONE -> setGone()
        }
        layoutTransition.enableTransitionType(transitionType)
    }
}

private val View.layoutTransition: LayoutTransition?
    get() = (parent as? ViewGroup)?.layoutTransition

inline fun View.setContentDescription(stringId: Int) {
    contentDescription = context.getString(stringId)
}

fun View.activate() {
    isActivated = true
}

fun View.deactivate() {
    isActivated = false
}

fun MotionEvent.isTouchInside(view: View): Boolean {
    return when (action) {
        // Event x and y are compared directly with the view's position in its parent. The bounds
        // are strict, so an exact edge does not count, and the view must also be pressed.
        MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> x > view.x && x < (view.x + view.width) &&
                y > view.y && y < (view.y + view.height) && view.isPressed
        else -> false
    }
}

fun Drawable.toBitmap(): Bitmap {
    // Returns the drawable's own bitmap instance.
    if (this is BitmapDrawable) return bitmap

    return Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888).also {
        val canvas = Canvas(it)
        // Bounds span the whole canvas, so the drawable fills a bitmap of its intrinsic size.
        setBounds(0, 0, canvas.width, canvas.height)
        draw(canvas)
    }
}

fun View.animateAlpha(
    alpha: Float,
    milliseconds: Long = 200L
): ViewPropertyAnimator {
    return animateAlphaWithDelay(alpha, milliseconds)
}

inline fun View.fadeIn(
    alpha: Float = 1f,
    milliseconds: Long = 200L
): ViewPropertyAnimator {
    return animateAlphaWithDelay(alpha, milliseconds)
}

inline fun View.fadeOut(
    alpha: Float = 0f,
    milliseconds: Long = 200L
): ViewPropertyAnimator {
    return animateAlphaWithDelay(alpha, milliseconds)
}

inline fun View.animateAlphaFast(alpha: Float): ViewPropertyAnimator {
    // Same as animateAlpha with a 100 ms duration.
    return animateAlpha(alpha, 100L)
}

fun View.animateAlphaWithDelay(
    alpha: Float,
    milliseconds: Long = 200L,
    initialDelay: Long = 0L
): ViewPropertyAnimator {
    // initialDelay postpones the start of the fade, and milliseconds sets how long it runs.
    return animate().alpha(alpha).setStartDelay(initialDelay).setDuration(milliseconds)
}
