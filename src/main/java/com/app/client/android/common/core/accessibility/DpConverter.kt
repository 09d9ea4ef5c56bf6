package com.app.client.android.common.core.accessibility

import android.content.Context
import com.app.client.android.common.display.DisplayUtils

/**
 * A utility class to convert dp values into pixels
 */
class DpConverter(private val context: Context) {
  /**
   * Converts a dp value to a pixel value according to the device's resolution.
   * @param dp The raw number that will be converted
   * @return The converted number to pixels
   */
  fun convertDpToPx(dp: Int): Float = DisplayUtils.dpToPx(context, dp)
}
