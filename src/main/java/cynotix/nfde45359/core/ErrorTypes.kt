package cynotix.nfde45359.core

/** Why a workflow run ended without its result: what the flow's screen hands back as its failure. */
object ErrorTypes {

    /** A failure of the run; the message says what failed. */
    sealed class Failure(message: String?, cause: Throwable? = null) : Exception(message, cause) {
        /** The API answered with its own server error. */
        class ServerFailure(message: String) : Failure(message)

        /** The API answered with an error body of another type. */
        class ApiFailure(message: String, val throwable: Throwable) : Failure(message, throwable)

        /** No answer with an error body came (no connection, a timeout, a body that isn't one). */
        class NetworkFailure(message: String, val throwable: Throwable) : Failure(message, throwable)
    }

    /** The video capture host reported a failure. */
    class HostError(message: String) : Failure(message)

    /** A capture screen ended as failed. */
    class FailureError(message: String) : Failure(message)

    /** A capture screen ended with an error message. */
    class ResultError(message: String) : Failure(message)

    /** A capture screen was left with no result. */
    class GenericError(message: String) : Failure(message)

    /** A capture screen ended with an exception. */
    class ExceptionError(message: String) : Failure(message)

    /** The server gave a task the SDK can't run. */
    class TaskError(message: String, val reason: Throwable?) : Failure(message, reason)
}
