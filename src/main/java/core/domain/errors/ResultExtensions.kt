package core.domain.errors

/**
 * Returns the successful value from a [Result] or throws the failure cause.
 *
 * @throws Throwable The failure cause if the [Result] is a [Result.Failure].
 * @return The successful value of type [T].
 */

fun <T> Result<T>.getOrThrow(): T {
    // Exhaustive over the sealed Result, so a new subclass fails to compile here.
    return when (this) {
        is Result.Failure -> throw cause
        is Result.Success -> return value
    }
}
