/*
 * Inflates a circular image layout and, when XML supplies an onfidoCircularIcon drawable, shows it
 * in the inner icon view.
 */
package com.app.sdk.flow.base.ui.watermark

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.app.sdk.flow.base.R

class CircularImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        val view = inflate(context, R.layout.onfido_circular_imageview, this)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.OnfidoCircularImageView)
        typedArray.getDrawable(R.styleable.OnfidoCircularImageView_onfidoCircularIcon)?.let {
            view.findViewById<ImageView>(R.id.icon).setImageDrawable(it)
        }
        // Recycling hands the typed array back for reuse, so it must come after the last read.
        typedArray.recycle()
    }
}
