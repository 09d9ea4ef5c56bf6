package com.elmenia.sdk.flow.capture.ui.watermark

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.app.sdk.flow.base.R

/** The final screen's confirmation icon (no art ships: a plain solid circle in the SDK's primary colour). */
class VideoConfirmationIcon @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    init {
        setImageDrawable(ShapeDrawable(OvalShape()).apply {
            paint.color = context.getColor(R.color.identity_video_confirmation_icon)
            intrinsicWidth = resources.getDimensionPixelSize(R.dimen.identity_video_confirmation_icon_size)
            intrinsicHeight = intrinsicWidth
        })
    }
}
