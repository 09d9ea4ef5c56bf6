package com.app.android.sdk.core.extensions

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlin.math.ceil
import kotlin.math.max

/**
 * Hands the view's layout params to [change] and sets them again, so the change is laid out; when
 * [change] gives back other params, those are set instead.
 */
fun View.changeLayoutParams(change: (ViewGroup.LayoutParams) -> Any?) {
    val params = layoutParams
    layoutParams = change(params) as? ViewGroup.LayoutParams ?: params
}

/** The side of the square the text needs: the larger of its width and its line height, in pixels. */
fun TextView.measureTextSize(): Int {
    val metrics = paint.fontMetrics
    return ceil(max(paint.measureText(text.toString()), metrics.descent - metrics.ascent).toDouble()).toInt()
}
