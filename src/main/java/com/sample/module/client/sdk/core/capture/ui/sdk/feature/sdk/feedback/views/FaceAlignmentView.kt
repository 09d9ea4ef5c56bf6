/*
 * Builds a frame layout that holds the face-alignment layout, whichever of the three view
 * constructors is used to create it. Each constructor inflates the same binding into this frame as
 * its parent, then switches the watermark to the text colour meant for a dark background.
 */
package com.sample.module.client.sdk.core.capture.ui.sdk.feature.sdk.feedback.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding.AvcViewFaceAlignmentBinding

internal class FaceAlignmentView : FrameLayout {

    constructor(context: Context) : super(context) {
        // The binding is kept only for this setup block, so the watermark colour is the only thing
        // configured here and no reference to it stays on the view.
        AvcViewFaceAlignmentBinding.inflate(LayoutInflater.from(context), this).apply {
            watermark.setDarkBackground()
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        AvcViewFaceAlignmentBinding.inflate(LayoutInflater.from(context), this).apply {
            watermark.setDarkBackground()
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        AvcViewFaceAlignmentBinding.inflate(LayoutInflater.from(context), this).apply {
            watermark.setDarkBackground()
        }
    }
}
