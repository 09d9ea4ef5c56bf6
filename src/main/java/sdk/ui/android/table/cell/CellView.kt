/*
 * Shows one message text inside a cell and redraws it from a CellRendering each time render is
 * called. render first swaps in the updated rendering. It then applies the text, background,
 * colours and a debounced click listener. Last, it replaces each URLSpan in the text with a
 * ClickableUrlSpan, which reads this view's current rendering to route link clicks.
 */
package sdk.ui.android.table.cell

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.style.URLSpan
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import sdk.ui.android.R
import sdk.ui.android.Renderable

import sdk.ui.android.utils.ThemeUtils
import sdk.ui.android.utils.debounceClick as debounce

/**
 * A view that displays a message text in a table cell, styled with the text cell
 * theme overlay applied to its [messageText].
 */
internal class CellView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttrs, defStyleRes), Renderable<CellRendering> {

    /**
     * Only render replaces this, so ClickableUrlSpan always sees the handlers from the latest
     * render.
     */
    internal var rendering: CellRendering = CellRendering()
        private set

    private val messageText: TextView

    init {
        context.theme.applyStyle(R.style.ThemeOverlay_ChatComponents_TextCellStyle, false)
        inflate(context, R.layout.zuia_view_text_cell, this)
        messageText = findViewById(R.id.zuia_message_text)
        // The identity update draws the default CellRendering once, after messageText is assigned,
        // since render uses it.
        render { it }
    }

    private fun wrapUrlSpans() {
        // Only SpannableString text is rewritten; any other text type keeps its original URLSpans.
        val spannableString = messageText.text as? SpannableString ?: return
        for (urlSpan in spannableString.getSpans(0, spannableString.length, URLSpan::class.java)) {
            val start = spannableString.getSpanStart(urlSpan)
            val end = spannableString.getSpanEnd(urlSpan)
            spannableString.removeSpan(urlSpan)
            // Reusing the old start and end keeps the link over the same characters.
            spannableString.setSpan(ClickableUrlSpan(urlSpan, urlSpan.url, this), start, end, 0)
        }
    }

    override fun render(renderingUpdate: (CellRendering) -> CellRendering) {
        rendering = renderingUpdate(rendering)
        messageText.text = rendering.state.messageText
        rendering.state.backgroundDrawable?.let { setBackgroundResource(it) }
        background?.let { backgroundDrawable ->
            val backgroundColor = rendering.state.backgroundColor
            // The colour is applied only when one is set and the background is a GradientDrawable;
            // otherwise the drawable keeps its own colour.
            if (backgroundColor != null) {
                (backgroundDrawable as? GradientDrawable)?.setColor(backgroundColor)
            }
        }
        // A null textColor falls back to the theme's android:textColor, and links share the same
        // colour.
        val textColor = rendering.state.textColor ?: ThemeUtils.resolveColorAttr(context, android.R.attr.textColor)
        messageText.setTextColor(textColor)
        messageText.setLinkTextColor(textColor)
        messageText.setOnClickListener(
            debounce {
                // Both ends at -1 means no text is selected, so the cell click fires only then.
                if (messageText.selectionStart == -1 && messageText.selectionEnd == -1) {
                    rendering.onCellClicked.invoke(messageText.text.toString())
                }
            },
        )
        // Runs after the text is set, because each render assigns new text whose URLSpans are not
        // yet wrapped.
        wrapUrlSpans()
    }

    /**
     * The cast requires the layout params of messageText to be FrameLayout.LayoutParams.
     */
    internal fun setMessageTextGravity(gravity: Int) {
        (messageText.layoutParams as FrameLayout.LayoutParams).gravity = gravity
    }
}
