/*
 * Holds what the conversation header view renders: an optional back-button callback and an
 * immutable header state. Both values are read from a RenderingBuilder once, at construction, so
 * later changes to that builder never alter a built rendering. To change a rendering, call
 * toBuilder, change it and build a new one.
 */
package messaging.ui.android.conversation.header

class ConversationHeaderRendering(builder: RenderingBuilder) {

    internal val onBackButtonClicked: (() -> Unit)? = builder.onBackButtonClicked

    internal val state: ConversationHeaderState = builder.state

    /**
     * RenderingBuilder() here resolves to the builder's no-argument constructor, so the builder
     * starts with a null callback and a default state.
     */
    constructor() : this(
        RenderingBuilder(),
    )

    @Suppress("IGK_ILLEGAL_PUBLIC_API_CLASS_TO_INTERNAL")
    class RenderingBuilder {
        internal var onBackButtonClicked: (() -> Unit)? = null

        internal var state: ConversationHeaderState = ConversationHeaderState()

        constructor()

        /** Create a RenderingBuilder that is a copy of [rendering]. */
        constructor(rendering: ConversationHeaderRendering = ConversationHeaderRendering()) : this() {
            // Copies both fields so the new builder starts equal to the given rendering.
            onBackButtonClicked = rendering.onBackButtonClicked
            state = rendering.state
        }

        fun build(): ConversationHeaderRendering = ConversationHeaderRendering(this)

        fun onBackButtonClicked(onBackButtonClicked: (() -> Unit)?) =
            apply {
                this.onBackButtonClicked = onBackButtonClicked
            }

        // Applies the update function to the current state, so callers transform the existing
        // state rather than replace it wholesale.
        fun state(stateUpdate: (ConversationHeaderState) -> ConversationHeaderState) =
            apply {
                state = stateUpdate(state)
            }
    }

    fun toBuilder(): RenderingBuilder = RenderingBuilder(this)
}
