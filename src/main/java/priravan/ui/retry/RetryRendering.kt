/*
 * Holds a retry click handler and connection settings in an immutable object that is made through
 * its nested Builder. toBuilder copies both values into a new Builder, so a caller can change one
 * value and build again while the other is kept.
 */
package priravan.ui.retry

import app.crypto.StringLookup
import sdk.logging.Logger

class RetryRendering(builder: Builder) {

    internal val onRetryClicked: () -> Unit
    internal val state: ConnectionSettings

    init {
        this.onRetryClicked = builder.onRetryClicked
        this.state = builder.state
    }

    /**
     * Uses a fresh Builder, so the result has the logging-only handler and a default
     * ConnectionSettings.
     */
    constructor() : this(Builder())

    fun toBuilder(): Builder {
        return Builder(this)
    }

    class Builder {
        // Until a handler is set, a click only logs a warning.
        internal var onRetryClicked: () -> Unit = {
            Logger.w(
                StringLookup.lookupString("30195"),
                StringLookup.lookupString("30196")
            )
        }

        internal var state: ConnectionSettings = ConnectionSettings()

        constructor()

        constructor(rendering: RetryRendering = RetryRendering()) : this() {
            onRetryClicked = rendering.onRetryClicked
            state = rendering.state
        }

        fun onRetryClicked(onRetryClicked: () -> Unit): Builder {
            this.onRetryClicked = onRetryClicked
            return this
        }

        /**
         * The update receives the current settings, so chained calls compose, with each call
         * seeing the previous call's result.
         */
        fun state(stateUpdate: (ConnectionSettings) -> ConnectionSettings): Builder {
            this.state = stateUpdate.invoke(state)
            return this
        }

        fun build(): RetryRendering {
            return RetryRendering(this)
        }
    }

    private companion object {
        private val LOG_TAG: String = StringLookup.lookupString("30232")
    }

}
