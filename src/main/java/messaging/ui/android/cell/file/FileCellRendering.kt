package messaging.ui.android.cell.file

/**
 * Holds a click callback and a display state. Both are fixed at construction and taken from the
 * builder.
 */
class FileCellRendering(builder: Builder) {
    internal val onCellClicked: () -> Unit = builder.onCellClicked
    internal val state: FileCellState = builder.state

    constructor() : this(Builder())

    /**
     * Returns a builder seeded with this rendering's values, so callers can change one field and
     * keep the rest.
     */
    fun toBuilder() = Builder(this)

    /**
     * Builder class for [FileCellRendering]
     */
    class Builder internal constructor() {
        internal var onCellClicked: () -> Unit = { }
        internal var state: FileCellState = FileCellState()

        // Copies both fields from the given rendering. With no argument it copies the defaults,
        // which match the primary constructor.
        internal constructor(rendering: FileCellRendering = FileCellRendering()) : this() {
            this.onCellClicked = rendering.onCellClicked
            this.state = rendering.state
        }

        /**
         * Method for building the object
         */
        fun build(): FileCellRendering {
            return FileCellRendering(this)
        }

        /**
         * Method for updating [FileCellRendering.onCellClicked] property
         * @param onCellClicked [Function0] a method for notifying the cell has been clicked
         */
        fun onCellClicked(onCellClicked: () -> Unit): Builder {
            this.onCellClicked = onCellClicked
            return this
        }

        /**
         * Method for updating [FileCellRendering.state] property
         */
        fun state(stateUpdate: FileCellState.() -> FileCellState): Builder {
            state = stateUpdate(state)
            return this
        }
    }
}
