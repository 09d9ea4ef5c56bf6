/*
 * Exception that pairs a message with the underlying cause that triggered it.
 */
package app.config

class DispatchException(message: String, innerException: Throwable) : Exception(message, innerException)
