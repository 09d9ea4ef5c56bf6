/*
 * A span that draws and measures text in a fixed Typeface, faking bold or italic that the paint's
 * previous typeface had but the new one lacks.
 */
package com.app.sdk.flow.base.util

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan(family: String?, private val newType: Typeface) : TypefaceSpan(family) {
    private fun applyTypeface(
        paint: Paint,
        tf: Typeface
    ) {
        val oldStyle = paint.typeface?.style ?: 0
        // Example: old BOLD_ITALIC (3) and new ITALIC (2) give 3 and not 2, which is 1, so only
        // bold is faked.
        val fake = oldStyle and tf.style.inv()
        if (fake and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }
        if (fake and Typeface.ITALIC != 0) {
            paint.textSkewX = -0.25f;
        }
        paint.typeface = tf
    }

    override fun updateDrawState(ds: TextPaint) = applyTypeface(ds, newType);
    override fun updateMeasureState(paint: TextPaint) = applyTypeface(paint, newType);
}
