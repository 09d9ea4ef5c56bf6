package core.domain.errors

import app.crypto.StringLookup

/**
 * A custom Result class to encapsulate the success or failure of operations in the SDK.
 */
sealed class Result<out T> {
    /**
     * Represents a successful result containing a value of type [T].
     *
     * @property value The value returned by the successful operation.
     */
    data class Success<out T>(val value: T) : Result<T>() {
        /**
         * Replaces the data-class toString, wrapping the value in looked-up strings.
         */
        override fun toString() =
            "${StringLookup.lookupSecureString("24596")}$value${StringLookup.lookupSecureString("24597")}"
    }

    /**
     * Represents a failed result containing an exception as the cause of failure.
     *
     * @property cause The exception representing the failure.
     */
    data class Failure(val cause: Throwable) : Result<Nothing>() {
        /**
         * Never null: a cause without a message gets a looked-up default text.
         */
        val message = cause.message ?: StringLookup.lookupSecureString("24579") // Provide a default error message

        override fun toString() =
            "${StringLookup.lookupSecureString("24581")}$cause${StringLookup.lookupSecureString("24582")}"
    }
}
