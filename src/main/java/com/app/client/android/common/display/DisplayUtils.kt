package com.app.client.android.common.display

import android.content.Context

/** Display unit conversions. */
object DisplayUtils {
    /** [dp] in pixels at the display's density. */
    fun dpToPx(context: Context, dp: Int): Float = dp * context.resources.displayMetrics.density
}
