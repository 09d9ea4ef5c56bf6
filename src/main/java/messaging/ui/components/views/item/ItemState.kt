/*
 * Holds what one item view shows: the item and two optional colors, both null by default. Its
 * Builder swaps one field at a time through copy, and build returns the state built so far.
 */
package messaging.ui.components.views.item

import androidx.annotation.ColorInt

data class ItemState(
    internal val item: Item<*> = Item<Unit>(),
    internal val titleColor: Int? = null,
    @get:ColorInt internal val pressedColor: Int? = null
) {
    fun toBuilder(): Builder = Builder(this)
    class Builder(private var state: ItemState = ItemState()) {

        fun item(item: Item<*>): Builder = apply { state = state.copy(item = item) }

        fun titleColor(@ColorInt color: Int): Builder =
            apply { state = state.copy(titleColor = color) }

        fun pressedColor(@ColorInt color: Int): Builder =
            apply { state = state.copy(pressedColor = color) }

        fun build(): ItemState = state
    }
}
