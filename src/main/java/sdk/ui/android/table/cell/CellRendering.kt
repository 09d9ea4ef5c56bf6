package sdk.ui.android.table.cell

import app.crypto.StringLookup
import sdk.logging.Logger as Logger2

/**
 * Defines the rendering properties for a table cell.
 *
 * This class holds the click callbacks of a cell and the state it displays. It uses the
 * Builder pattern for clean and readable construction.
 *
 * @property onCellClicked Callback invoked when a cell is clicked
 * @property onCellTextClicked Callback invoked when the text of a cell is clicked, or null if none is set
 * @property state The current state of the cell that contains display message and styling
 */
class CellRendering(builder: Builder) {
    /**
     * Values are read once from the builder here, so changing the builder after build() never
     * alters an already built instance.
     */
    internal val onCellClicked: (String) -> Unit = builder.onCellClicked
    internal val onCellTextClicked: ((String) -> Unit)? = builder.onCellTextClicked
    internal val state: MessageState = builder.state

    /**
     * Produces the builder defaults: the warning-logging click callback, no text click callback
     * and a default MessageState.
     */
    constructor() : this(Builder())

    /**
     * Creates a new builder initialized with the values from this instance.
     *
     * @return A new [Builder] instance prepopulated with this instance's values
     */
    fun toBuilder(): Builder = Builder(this)

    /**
     * Builder class for constructing [CellRendering] instances.
     */
    class Builder() {
        // The default callback only logs a warning
        internal var onCellClicked: (String) -> Unit = { _ ->
            Logger2.w(StringLookup.lookup("30397"), StringLookup.lookup("30398"))
        }
        // Null means no callback is set for text clicks.
        internal var onCellTextClicked: ((String) -> Unit)? = null
        internal var state: MessageState = MessageState()

        // Copies the three values of an existing rendering; the callbacks are the same lambda
        // references, not new ones.
        constructor(rendering: CellRendering = CellRendering()) : this() {
            onCellClicked = rendering.onCellClicked
            onCellTextClicked = rendering.onCellTextClicked
            state = rendering.state
        }

        /**
         * Builds and returns a [CellRendering] instance with the current builder configuration.
         *
         * @return A new [CellRendering] instance with the configured properties
         */
        fun build(): CellRendering {
            // Each call yields a new instance, so one builder can produce several renderings that
            // differ only in later changes.
            return CellRendering(this)
        }

        /**
         * Sets the callback function that is invoked when a cell is clicked.
         *
         * @param onCellClicked The callback function that is invoked when a cell is clicked
         * @return The current [Builder] instance, allowing for method chaining
         */
        fun onCellClicked(onCellClicked: (String) -> Unit) = apply {
            this.onCellClicked = onCellClicked
        }

        /**
         * Sets the callback function that is invoked when the text of a cell is clicked.
         *
         * @param onCellTextClicked The callback function that is invoked when the text of a cell is clicked
         * @return The current [Builder] instance, allowing for method chaining
         */
        fun onCellTextClicked(onCellTextClicked: (text: String) -> Unit) = apply {
            this.onCellTextClicked = onCellTextClicked
        }

        /**
         * Updates the state defined in [MessageState] for the cell.
         *
         * @param stateUpdate A lambda function that receives the current [MessageState] and returns either:
         *              - The same state unchanged if no updates are needed
         *              - A new [MessageState] with the desired modifications
         * @return The current builder instance for method chaining
         */
        fun state(stateUpdate: MessageState.() -> MessageState) = apply {
            // The lambda gets the current state, not a fresh default, so repeated calls build on
            // each other. For example, one call setting the text and a second setting the color
            // keeps both changes.
            state = stateUpdate(state)
        }
    }

    private companion object {
        private val LOG_TAG = StringLookup.lookup("30500")
    }
}
