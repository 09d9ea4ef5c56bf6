package sdk.ui.android.table.cell

import app.crypto.StringLookup

/**
 * Represents the state of a message in the UI component.
 *
 * This class encapsulates all properties needed to render a message including its text content,
 * styling properties, and background appearance. It uses the builder pattern for clean object
 * construction.
 *
 * @property messageText The text content to display in the message
 * @property textColor The color of the text content, or null to use default color
 * @property backgroundColor The background color, or null for default background
 * @property backgroundDrawable Resource ID for a drawable to use as background, or null for no drawable
 */
data class MessageState constructor(
    internal val messageText: String = StringLookup.lookup("30437"),
    internal val textColor: Int? = null,
    internal val backgroundColor: Int? = null,
    internal val backgroundDrawable: Int? = null,
) {

    /**
     * Creates a new builder initialized with the values from this instance.
     *
     * @return A new [Builder] instance prepopulated with this instance's values
     */
    fun toBuilder(): Builder = Builder(this)

    /**
     * Builder for constructing [MessageState] objects.
     *
     * Provides a fluent API for setting properties of a [MessageState] before building it.
     */
    class Builder() {
        // Starts from the constructor defaults, so a builder with nothing set builds a state equal
        // to MessageState().
        private var state: MessageState = MessageState()

        // Keeps the given instance as is; because MessageState is immutable, later setters replace
        // it through copy and the caller's object is unchanged.
        constructor(state: MessageState) : this() {
            this.state = state
        }

        /**
         * Sets the text message for this state.
         *
         * @param messageText The text content to be displayed
         * @return This builder instance for method chaining
         */
        fun messageText(messageText: String) = apply {
            // copy keeps every other field, so the order of setter calls does not matter, except
            // that a later call to the same setter wins.
            state = state.copy(messageText = messageText)
        }

        /**
         * Sets the text color for this state.
         *
         * @param color The color value to use for text, represented as an Int
         *             (where use Color.GREEN, Color.RED etc.)
         * @return The builder instance for method chaining
         */
        fun textColor(color: Int) = apply {
            // Takes a non-null Int, so this builder can set a text color but not reset it to null;
            // a state that already has one keeps it unless a new one is set.
            state = state.copy(textColor = color)
        }

        /**
         * Sets the background color for the state.
         *
         * @param color The color value to use as background, represented as an Int
         *             (where use Color.GREEN, Color.RED etc.)
         * @return The builder instance for method chaining
         */
        fun backgroundColor(color: Int) = apply {
            state = state.copy(backgroundColor = color)
        }

        /**
         * Sets the background drawable resource for the state.
         *
         * @param drawable The resource ID of the drawable to use as background
         * @return The builder instance for method chaining
         */
        fun backgroundDrawable(drawable: Int?) = apply {
            // Unlike the color setters, this accepts null, which removes a drawable already set on
            // the state.
            state = state.copy(backgroundDrawable = drawable)
        }

        /**
         * Returns the [MessageState] configured in this builder.
         *
         * @return The [MessageState] instance with the properties set in this builder
         */
        fun build(): MessageState {
            // Returns the held instance without copying; this is fine because it is immutable, and
            // a builder used again replaces rather than modifies it.
            return state
        }
    }
}
