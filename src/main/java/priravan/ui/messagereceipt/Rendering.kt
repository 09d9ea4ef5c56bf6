package priravan.ui.messagereceipt

/**
 * Data representation of the contents used to change the visual presentation
 * of [MessageReceiptView].
 *
 * @param builder [RenderingBuilder] to create [Rendering] instance.
 */
class Rendering(builder: RenderingBuilder) {

    /**
     * Taken from the builder at construction; a later change to that builder does not alter this
     * rendering.
     */
    internal val state = builder.state

    /**
     * Constructor initialising the Rendering with its default values
     */
    constructor(): this(RenderingBuilder())

    /**
    * Returns a [RenderingBuilder] with this [Rendering] object's current data.
    */
    fun toBuilder(): RenderingBuilder {
        // Starts from this rendering's state, so unchanged fields carry over into the rendering
        // the builder makes.
        return RenderingBuilder(this)
    }

    /**
     * Builder for [Rendering] objects.
     *
     * @property state The data that determines the visual presentation of
     * `MessageReceiptView`
     */
    class RenderingBuilder() {

        internal var state = MessageReceipt()

        /**
         * @param rendering The [Rendering] whose state initialises this builder.
         */
        constructor(rendering: Rendering = Rendering()) : this() {
            // The state is shared with the source rendering, not copied.
            state = rendering.state
        }

        /**
         * Creates a new [Rendering] with provided properties.
         */
        fun build() = Rendering(this)

        /**
         * Updates the data that determines the visual presentation
         * of `MessageReceiptView`.
         */
        fun state(stateUpdate: MessageReceipt.() -> MessageReceipt): RenderingBuilder =
            apply {
                // The update runs with the current state as receiver and its result replaces the
                // state; the builder is returned for chaining.
                state = state.stateUpdate()
            }
    }
}
