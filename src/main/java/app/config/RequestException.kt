/*
 * Exception built from a message alone or from a message plus its cause.
 */
package app.config

class RequestException : Exception {
    constructor(message: String) : super(message)
    constructor(message: String, innerException: Throwable) : super(message, innerException)
}
