package priravan.ui.u7f4c2886.k4b6c881c.form

import app.crypto.StringLookup
import sdk.logging.Logger as Logger2

class ButtonRendering(builder: Builder) {
    /**
     * Both values are read once at construction, so later Builder changes do not reach an already
     * built rendering.
     */
    internal val onButtonClicked: () -> Unit = builder.onButtonClicked
    internal val state: BannerState = builder.state

    /**
     * Builds from a default Builder, so the click handler only logs a warning and the state is a
     * default BannerState.
     */
    constructor() : this(Builder())

    /**
     * Use the [Builder] to create an instance of [ButtonRendering].
     */
    class Builder {
        // Logs a warning when no click callback was set.
        internal var onButtonClicked: () -> Unit = {
            Logger2.w(StringLookup.decode("30193"), StringLookup.decode("30194"))
        }
        internal var state: BannerState = BannerState()

        constructor()
        constructor(rendering: ButtonRendering = ButtonRendering()) : this() {
            onButtonClicked = rendering.onButtonClicked
            state = rendering.state
        }

        /**
         * An [onButtonClicked] to invoke when the button is clicked.
         */
        fun onButtonClicked(onButtonClicked: () -> Unit) = apply {
            this.onButtonClicked = onButtonClicked
        }

        /**
         * Updates the [BannerState] of this button.
         */
        fun state(stateUpdate: (BannerState) -> BannerState) = apply {
            // The lambda gets the current state as receiver and its result replaces it, so calls
            // build on each other and returning this keeps it.
            state = stateUpdate(state)
        }


        /**
         * Build a [ButtonRendering] object.
         */
        fun build() = ButtonRendering(this)
    }

    private companion object {
        private val LOG_TAG = StringLookup.decode("30223")
    }

    /**
     * Use [toBuilder] to create a new Builder with this state.
     */
    fun toBuilder() = Builder(this)
}
