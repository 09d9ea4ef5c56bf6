/*
 * Shows one line of feedback text on top of BaseFeedbackView: the label layout is inflated once
 * for each instance, and callers replace its text through setText.
 */
package com.sample.module.client.sdk.core.capture.ui.sdk.feature.sdk.feedback.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.sample.module.client.sdk.core.capture.ui.sdk.feature.sdk.feedback.base.BaseFeedbackView
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding.FeedbackLabelBinding

internal class FeedbackView : BaseFeedbackView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr)

    /**
     * This initialiser runs after the superclass constructor in all three constructors, so the
     * label is always attached to this view before setText can be called.
     */
    private val binding = FeedbackLabelBinding.inflate(LayoutInflater.from(context), this, true)

    fun setText(value: String) {
        binding.feedbackTextView.text = value
    }
}
