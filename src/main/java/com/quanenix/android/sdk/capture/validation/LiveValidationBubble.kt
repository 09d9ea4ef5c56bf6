package com.quanenix.android.sdk.capture.validation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The capture screen's message bubble: what is wrong with the picture (glare, blur, no barcode)
 * or what to do next. A hard-locked bubble keeps its content until it is unlocked.
 */
class LiveValidationBubble @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** The bubble's title and detail. */
    sealed class LiveValidationBubbleContent(val title: Int, val subtitle: Int?) {
        class Content(title: Int, subtitle: Int?) : LiveValidationBubbleContent(title, subtitle)
        class GlareAlertContent(title: Int, subtitle: Int?) : LiveValidationBubbleContent(title, subtitle)
        class NoBarcode(title: Int, subtitle: Int?) : LiveValidationBubbleContent(title, subtitle)
        class Text(title: Int, body: Int?) : LiveValidationBubbleContent(title, body)
    }

    sealed class BubbleOptions {
        class Default : BubbleOptions()
    }

    sealed class BubbleState {
        class Shown(val options: BubbleOptions) : BubbleState()
        object Hidden : BubbleState()
    }

    enum class LockState { UNLOCKED, SOFT_LOCK, HARD_LOCK }

    private val titleView = TextView(context)
    private val subtitleView = TextView(context)

    var state: LockState = LockState.UNLOCKED

    var content: LiveValidationBubbleContent? = null
        private set

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(subtitleView)
        visibility = View.GONE
    }

    /** A hard-locked bubble keeps what it shows; [announce] reads the new content out. */
    fun setContent(content: LiveValidationBubbleContent, announce: Boolean = false) {
        if (state == LockState.HARD_LOCK) return
        this.content = content
        titleView.setText(content.title)
        subtitleView.text = content.subtitle?.let { context.getString(it) }.orEmpty()
        subtitleView.visibility = if (content.subtitle == null) View.GONE else View.VISIBLE
        if (announce) announceForAccessibility("${titleView.text} ${subtitleView.text}")
    }

    fun setVisibilityCommand(command: BubbleState, animate: Boolean = true) {
        val visible = command is BubbleState.Shown
        if (!visible && state == LockState.HARD_LOCK) state = LockState.UNLOCKED
        if (animate) animate().alpha(if (visible) 1f else 0f)
        else {
            animate().cancel()
            alpha = if (visible) 1f else 0f
        }
        visibility = if (visible) View.VISIBLE else View.GONE
    }
}
