package support.android

/** The result of an SDK step: its value or its error. */
sealed class SdkResult<out T, out E> {
    data class Success<out T>(val value: T) : SdkResult<T, Nothing>()

    data class Failure<out E>(val error: E) : SdkResult<Nothing, E>()
}
