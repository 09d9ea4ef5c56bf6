/*
 * Holds an item list's items and optional title and pressed colors; Builder starts from the
 * defaults or, through toBuilder, from an existing config, and each setter swaps in a copy with
 * one field replaced.
 */
package messaging.ui.components.views.item

data class ItemListConfig(
    internal val items: List<Item<*>> = emptyList(),
    internal val titleColor: Int? = null,
    internal val pressedColor: Int? = null,
) {

    fun toBuilder(): Builder {
        return Builder(this)
    }

    class Builder(private var state: ItemListConfig = ItemListConfig()) {
        fun items(items: List<Item<*>>): Builder {
            // Because copy makes a new instance, a config given to toBuilder is not changed by
            // later setter calls.
            state = state.copy(items = items)

            return this
        }

        fun titleColor(color: Int): Builder {
            state = state.copy(titleColor = color)

            return this
        }

        fun pressedColor(color: Int): Builder {
            state = state.copy(pressedColor = color)

            return this
        }

        fun build(): ItemListConfig {
            return state
        }
    }
}
