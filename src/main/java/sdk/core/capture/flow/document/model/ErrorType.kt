package sdk.core.capture.flow.document.model

/** Why a document could not be made: the server's certificate was not the pinned one, or an error with its message. */
sealed class ErrorType {
    object CertificateError : ErrorType()

    data class Message(val message: String) : ErrorType()
}
