/*
 * Shows a list of items inside a clipped, outlined container, with one child view per item and
 * dividers between them. Each render call applies an update to the stored rendering and then
 * rebuilds every child, handing each ItemView the group's colors and click callback.
 */
package messaging.ui.components.views.item

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import library.ui.android.R
import sdk.ui.android.Renderable
import sdk.ui.android.utils.applyOutline

internal class ItemGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), Renderable<ItemGroupRendering> {

    private val itemContainer: LinearLayout

    private var rendering = ItemGroupRendering()

    init {
        inflate(getContext(), R.layout.zuia_view_item_group, this)
        itemContainer = findViewById(R.id.zuia_item_container)
        itemContainer.clipToOutline = true

        val typedValue = TypedValue()
        context.theme.resolveAttribute(R.attr.colorOnSurface, typedValue, true)
        itemContainer.applyOutline()

        // Lays out the default rendering at once, before any caller has supplied items.
        render { this }
    }

    private fun createItemView(item: Item<*>): View =
        ItemView(context).apply {
            render {
                it.toBuilder()
                    .state {
                        // The item, title color and pressed color replace those in the item view's
                        // own state, and its other fields are kept.
                        it.copy(
                            item = item,
                            titleColor = rendering.state.titleColor,
                            pressedColor = rendering.state.pressedColor
                        )
                    }.also {
                        // The callback is passed on only when the group has one; otherwise the new
                        // item view keeps its default.
                        rendering.onItemClicked?.let { onClick -> it.onItemClicked<Any?>(onClick) }
                    }
                    .build()
            }
        }

    override fun render(renderingUpdate: ItemGroupRendering.() -> ItemGroupRendering) {
        rendering = rendering.renderingUpdate()

        val dividerSize = resources.getDimensionPixelSize(R.dimen.zuia_divider_size)
        val lastItem = rendering.state.items.lastOrNull()
        // All children are dropped first, so the result never depends on what an earlier render
        // added. For three items the container ends up with item, divider, item, divider, item.
        itemContainer.removeAllViews()
        rendering.state.items.forEach { item ->
            itemContainer.addView(createItemView(item))
            // No divider follows the last item.
            if (item == lastItem) return

            val divider =
                LayoutInflater.from(context)
                    .inflate(R.layout.zuia_view_divider, this, false).apply {
                        // Margins are set only when the inflated layout params support them;
                        // otherwise the divider keeps its params as inflated.
                        layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                            marginStart = dividerSize
                            marginEnd = dividerSize
                        }
                    }
            itemContainer.addView(divider)
        }
    }
}
