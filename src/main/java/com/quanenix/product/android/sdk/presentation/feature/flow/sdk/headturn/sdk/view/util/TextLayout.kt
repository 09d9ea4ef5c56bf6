package com.quanenix.product.android.sdk.presentation.feature.flow.sdk.headturn.sdk.view.util

import android.widget.TextView

/** Keeps the instruction within the middle [TEXT_WIDTH_SHARE] of a view of the given size. */
internal fun TextView.applyTextLayout(viewWidth: Int, viewHeight: Int) {
    if (viewWidth <= 0 || viewHeight <= 0) return
    maxWidth = (viewWidth * TEXT_WIDTH_SHARE).toInt()
}

private const val TEXT_WIDTH_SHARE = 0.8f
