package app.config

/**
 * Implementations supply a label string that describes the error.
 */
interface ResponseError {
    val label: String
}
