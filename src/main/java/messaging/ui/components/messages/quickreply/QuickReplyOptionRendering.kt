/*
 * An immutable rendering holds an optional option-click callback and a QuickReplyRendering state,
 * and is built through its nested Builder. toBuilder copies both values into a fresh Builder so a
 * caller can change only some fields and build a new rendering.
 */
package messaging.ui.components.messages.quickreply

class QuickReplyOptionRendering(builder: Builder) {
    internal val onOptionClicked: ((QuickReplyOption) -> Unit)? = builder.onOptionClicked
    internal val state: QuickReplyRendering

    constructor() : this(Builder())

    init {
        state = builder.state
    }

    class Builder {
        internal var onOptionClicked: ((QuickReplyOption) -> Unit)? = null
        internal var state: QuickReplyRendering

        constructor() {
            state = QuickReplyRendering()
        }

        /**
         * Copies the callback and state from an existing rendering; with no argument it starts
         * from a default rendering.
         */
        constructor(rendering: QuickReplyOptionRendering = QuickReplyOptionRendering()) {
            onOptionClicked = rendering.onOptionClicked
            state = rendering.state
        }

        fun onOptionClicked(onOptionClicked: ((QuickReplyOption) -> Unit)?): Builder {
            this.onOptionClicked = onOptionClicked
            return this
        }

        /**
         * Passes the current state to the lambda and stores what it returns, so callers edit state
         * relative to its present value.
         */
        fun state(stateUpdate: QuickReplyRendering.() -> QuickReplyRendering) = apply { state = stateUpdate(state) }

        fun build() = QuickReplyOptionRendering(this)
    }

    fun toBuilder(): Builder {
        return Builder(this)
    }
}
