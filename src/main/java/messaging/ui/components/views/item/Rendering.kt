/*
 * Holds an ItemState and an optional click callback for ItemView, built through Builder. toBuilder
 * copies the current values so a render update can change some of them and build a new Rendering.
 */
package messaging.ui.components.views.item

class Rendering(
    builder: Builder,
) {
    internal val onItemClicked = builder.onItemClicked
    internal val state = builder.state

    constructor() : this(Builder())

    fun toBuilder(): Builder = Builder(this)

    class Builder() {
        internal var state = ItemState()
        internal var onItemClicked: ((Item<*>) -> Unit)? = null

        internal constructor(rendering: Rendering = Rendering()) : this() {
            onItemClicked = rendering.onItemClicked
            state = rendering.state
        }

        fun state(stateUpdate: (ItemState) -> ItemState): Builder {
            state = stateUpdate(state)
            return this
        }

        fun <T> onItemClicked(onItemClicked: (Item<T>) -> Unit): Builder {
            // This cast is unchecked, and the stored callback later receives the state's Item<*>
            // without any check against T.
            @Suppress("UNCHECKED_CAST")
            this.onItemClicked = onItemClicked as ((Item<*>) -> Unit)
            return this
        }

        fun build() = Rendering(this)
    }
}
