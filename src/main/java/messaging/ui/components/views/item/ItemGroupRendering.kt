/*
 * Holds the click callback and list state for a group of items as an immutable value. Changes go
 * through Builder, which toBuilder seeds from an existing rendering so untouched fields carry
 * over.
 */
package messaging.ui.components.views.item

internal class ItemGroupRendering(builder: Builder = Builder()) {
    internal val onItemClicked: ((Item<*>) -> Unit)? = builder.onItemClicked

    internal val state: ItemListConfig = builder.state

    class Builder {

        internal var onItemClicked: ((Item<*>) -> Unit)? = null

        constructor()

        constructor(rendering: ItemGroupRendering) {
            onItemClicked = rendering.onItemClicked
            this.state = rendering.state
        }

        fun <T : Any> onItemClicked(onItemClicked: ((Item<T>) -> Unit)): Builder =
            apply {
                // The cast erases T, so nothing checks that clicked items really hold a T.
                @Suppress("UNCHECKED_CAST")
                this.onItemClicked = onItemClicked as ((Item<*>) -> Unit)
            }

        internal var state: ItemListConfig = ItemListConfig()

        fun state(buildItemList: ItemListConfig.() -> ItemListConfig): Builder =
            apply {
                // The lambda runs on the current state, so repeated calls build on each other
                // rather than starting over.
                this.state = state.buildItemList()
            }
        fun build(): ItemGroupRendering = ItemGroupRendering(this)
    }

    fun toBuilder(): Builder = Builder(this)
}
