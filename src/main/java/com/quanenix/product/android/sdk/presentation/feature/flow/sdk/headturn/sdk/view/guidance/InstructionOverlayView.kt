package com.quanenix.product.android.sdk.presentation.feature.flow.sdk.headturn.sdk.view.guidance

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding.HeadTurnCompletedBinding

/** The message over the preview once the head turns are recorded. */
internal class InstructionOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        HeadTurnCompletedBinding.inflate(LayoutInflater.from(context), this, true).watermark.setDarkBackground()
    }
}
