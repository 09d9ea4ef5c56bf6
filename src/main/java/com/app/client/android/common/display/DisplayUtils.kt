package com.app.client.android.common.display

import android.content.Context
import android.util.TypedValue

/** Conversions between display units. */
object DisplayUtils {
    /** The number of pixels that [dp] density-independent pixels take on this device. */
    fun dpToPx(context: Context, dp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)
}
