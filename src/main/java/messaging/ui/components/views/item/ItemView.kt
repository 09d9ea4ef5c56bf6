/*
 * Displays one clickable row with an Item's title and optional subtitle, driven by a Rendering
 * that each render call replaces. The init block applies a theme overlay, inflates the layout,
 * sets full-width layout and vertical padding, finds the two text views and then renders once with
 * the default Rendering. Each later render rebuilds the pressed-state background, applies the
 * title color and text, shows or hides the subtitle, and installs a debounced click listener that
 * passes the current item to the stored callback.
 */
package messaging.ui.components.views.item

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import messaging.ui.components.R
import sdk.ui.android.Renderable
import sdk.ui.android.utils.adjustAlpha
import sdk.ui.android.utils.debounceClick as debounce
import sdk.ui.android.utils.resolveColorAttr

@SuppressLint("ViewConstructor")
internal class ItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyleAttrs, defStyleRes),
    Renderable<Rendering> {

    private val itemTitle: TextView
    private val itemSubtitle: TextView
    private var rendering: Rendering = Rendering()

    init {
        // Runs before inflate so the inflated views can resolve this overlay's attributes, and
        // force=false keeps values the theme already defines.
        context.theme.applyStyle(R.style.ThemeOverlay_ChatComponents_Item, false)

        inflate(context, R.layout.zuia_view_item, this)

        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val padding = resources.getDimensionPixelSize(R.dimen.zuia_vertical_message_padding)

        layoutParams = LinearLayout.LayoutParams(width, height)
        orientation = VERTICAL
        setPadding(0, padding, 0, padding)

        isClickable = true
        isFocusable = true

        itemTitle = findViewById(R.id.zuia_item_title)
        itemSubtitle = findViewById(R.id.zuia_item_subtitle)

        // The identity update shows the default Rendering at once, and it must come after the
        // findViewById calls because render writes to both text views.
        render { it }
    }

    override fun render(renderingUpdate: (Rendering) -> Rendering) {
        // The update receives the previous rendering, so callers change only the fields they need.
        rendering = renderingUpdate(rendering)

        val selector = StateListDrawable()

        // sets to the pressedColor provided or the default colorAccent with some alpha
        val accentColor = rendering.state.pressedColor
            ?: resolveColorAttr(context, R.attr.colorAccent)
        val accentAlphaColor = adjustAlpha(accentColor, alphaFactor = PRESSED_ALPHA_FACTOR)

        selector.addState(
            intArrayOf(android.R.attr.state_pressed),
            GradientDrawable().apply { setColor(accentAlphaColor) },
        )

        // The wildcard state is added after the pressed state because StateListDrawable uses the
        // first state that matches.
        selector.addState(
            StateSet.WILD_CARD,
            GradientDrawable().apply { setColor(Color.TRANSPARENT) },
        )

        background = selector

        val item = rendering.state.item

        // The item's own color wins, and the state color is used only when that is null; when both
        // are null, the color from an earlier render stays.
        item.titleColor?.let(itemTitle::setTextColor)
            ?: rendering.state.titleColor?.let(itemTitle::setTextColor)

        itemTitle.text = item.title

        if (item.subtitle != null) {
            itemSubtitle.visibility = View.VISIBLE
            itemSubtitle.text = item.subtitle
        } else {
            itemSubtitle.visibility = View.GONE
        }

        setOnClickListener(
            debounce {
                // This reads the rendering when the click happens, so it always uses the latest
                // item and callback.
                rendering.onItemClicked?.invoke(rendering.state.item)
            },
        )
    }

    private companion object {
        private const val PRESSED_ALPHA_FACTOR = 0.2f
    }
}
