package support.android.internal

/** Why the SDK could not be initialised or used. */
sealed class KitException(message: String? = null, cause: Throwable? = null) : Throwable(message, cause) {
    object TimeoutError : KitException("timeout")
    class WrappedError(cause: Throwable) : KitException(cause.message, cause)
    object NotInitializedError : KitException("not initialized")
    object MissingConfigError : KitException("missing config")
    object ClosedError : KitException("closed")
    object UnsupportedError : KitException("unsupported")
}
