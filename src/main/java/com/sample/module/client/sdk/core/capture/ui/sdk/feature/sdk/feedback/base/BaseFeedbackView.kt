package com.sample.module.client.sdk.core.capture.ui.sdk.feature.sdk.feedback.base

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The base of the liveness screens' feedback labels: a frame their label's layout is inflated into. */
internal abstract class BaseFeedbackView : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
