package app.config

/**
 * Implementations supply a message that describes the error.
 */
interface ResponseError {
    val errorMessage: String?
}
