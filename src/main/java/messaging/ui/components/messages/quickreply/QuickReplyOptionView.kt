/*
 * Shows one quick reply option as a bordered TextView colored from the rendering's color, or the
 * theme's colorPrimary when that is null. Each render rebuilds the backgrounds and rebinds text
 * and click handling. A click passes the option's id and text to the callback, marks the view
 * selected, and re-renders, which locks the highlighted background and disables the TextView. The
 * selection is saved and restored through SavedState, while the children's state is skipped.
 */
package messaging.ui.components.messages.quickreply

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.util.StateSet
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.crypto.StringLookup

import messaging.ui.components.R
import sdk.ui.android.Renderable
import sdk.ui.android.utils.ThemeUtils
import sdk.ui.android.utils.debounceClick as debounce

/**
 * Displays a single quick reply option.
 */
internal class QuickReplyOptionView : FrameLayout, Renderable<QuickReplyOptionsRendering> {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    init {
        // Applied before inflating so the inflated layout resolves attributes from the overlay;
        // false keeps theme values that are already set.
        context.theme.applyStyle(R.style.ThemeOverlay_ChatComponents_QuickReplyOption, false)
        inflate(context, R.layout.zuia_view_quick_reply_option, this)
    }

    /**
     * Works only because the init block above has already inflated the layout, since initializers
     * run in declaration order.
     */
    private val quickReplyOptionView = findViewById<TextView>(R.id.zuia_quick_reply_options_view)

    private var rendering = QuickReplyOptionsRendering()

    init {
        // The identity update draws the default rendering, so the view has a background and text
        // before any caller renders it.
        render { it }
    }

    override fun render(renderingUpdate: (QuickReplyOptionsRendering) -> QuickReplyOptionsRendering) {
        // Callers supply a transform of the current rendering, so `render { it }` redraws without
        // changing anything.
        rendering = renderingUpdate(rendering)

        val selector = StateListDrawable()
        val color = rendering.state.color ?: ThemeUtils.resolveColor(context, R.attr.colorPrimary)

        // mutate() gives this drawable its own state, so setColor and setStroke do not alter other
        // drawables loaded from the same resource.
        val enabledDrawable = (ContextCompat.getDrawable(context, R.drawable.zuia_quick_reply_option_background)?.mutate() as GradientDrawable).apply {
            // The fill is the color passed through adjustAlpha with 0.2, while the stroke uses the
            // full color.
            setColor(ThemeUtils.adjustAlpha(color, 0.2f))
            setStroke(resources.getDimensionPixelSize(R.dimen.zuia_quick_reply_options_width), color)
        }

        selector.addState(intArrayOf(android.R.attr.state_checked), enabledDrawable)
        selector.addState(intArrayOf(android.R.attr.state_pressed), enabledDrawable)

        val disabledDrawable = (ContextCompat.getDrawable(context, R.drawable.zuia_quick_reply_option_background)?.mutate() as GradientDrawable).apply {
            setColor(Color.TRANSPARENT)
            setStroke(resources.getDimensionPixelSize(R.dimen.zuia_quick_reply_options_width), color)
        }

        // StateListDrawable uses the first state that matches, so the wildcard is added last and
        // acts as the fallback after checked and pressed.
        selector.addState(StateSet.WILD_CARD, disabledDrawable)

        // A selected option keeps the highlighted background and no longer takes clicks.
        quickReplyOptionView.background = if (isSelected) {
            quickReplyOptionView.isEnabled = false
            enabledDrawable
        } else {
            quickReplyOptionView.isEnabled = true
            selector
        }

        quickReplyOptionView.text = rendering.state.text
        val textColor = rendering.state.color ?: ThemeUtils.resolveColor(context, R.attr.colorPrimary)
        quickReplyOptionView.setTextColor(textColor)

        // With no callback, a click does nothing and the option stays unselected. Otherwise
        // selection is set after the callback runs, and re-rendering then disables further clicks.
        quickReplyOptionView.setOnClickListener(debounce {
            rendering.onOptionClicked?.let { onOptionClicked ->
                onOptionClicked(rendering.state.id, rendering.state.text)
                isSelected = true
                render { it }
            }
        })
    }

    // The view saves and restores its state as a whole instead of letting its children do it.
    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        // Restores only this view's own state, leaving the TextView child out.
        dispatchThawSelfOnly(container)
    }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        dispatchFreezeSelfOnly(container)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState);
            // Selection is stored as text; toBoolean gives true only for "true", ignoring case,
            // and false otherwise, including for null.
            isSelected = state.isSelected.toBoolean()
            // Re-renders so the background and enabled state match the restored selection.
            render { it }
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState();
        val state = SavedState(superState);
        state.isSelected = isSelected.toString()
        return state;
    }

    class SavedState : BaseSavedState {
        /**
         * Written with writeString and read back with readString.
         */
        internal var isSelected: String?

        constructor(source: Parcel) : super(source) {
            isSelected = StringLookup.lookup("30680")
            // Overwrites the looked-up value, and it must be read after super(source) because
            // writeToParcel writes it after the superclass data.
            isSelected = source.readString()
        }

        constructor(superState: Parcelable?) : super(superState) {
            isSelected = StringLookup.lookup("30681")
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            // Must stay in the same order as the reading constructor.
            out.writeString(isSelected)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                // The Parcelable framework uses this creator to rebuild SavedState from a parcel
                // when the view is restored.
                override fun createFromParcel(source: Parcel): SavedState = SavedState(source)
                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }
        }
    }
}
