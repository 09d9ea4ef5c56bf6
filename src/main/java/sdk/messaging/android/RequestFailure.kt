package sdk.messaging.android

import app.crypto.StringLookup

/**
 * Reasons why a request can fail.
 */
@Deprecated(message = "Please use Zendesk SDK")
internal sealed class RequestFailure private constructor(override val message: String) :
    Throwable(message) {

    /**
     * Each kind is a singleton whose message is fetched once, when the object is first used, so
     * the same instance is thrown and can be compared by identity.
     */
    internal object FirstFailureKind : RequestFailure(
        StringLookup.get("28404")
    )

    internal object SecondFailureKind : RequestFailure(
        StringLookup.get("28407")
    )

    internal object ThirdFailureKind : RequestFailure(
        StringLookup.get("28426")
    )

    internal object FourthFailureKind : RequestFailure(
        StringLookup.get("28441")
    )

    internal object FifthFailureKind : RequestFailure(
        StringLookup.get("28357")
    )

    internal object SixthFailureKind : RequestFailure(
        StringLookup.get("28406")
    )

    /**
     * Wraps another error as its cause
     */
    internal data class WrappedCauseFailure(
        override val cause: Throwable? = null
    ) : RequestFailure(
        StringLookup.get("28363")
    )

    /**
     * WrappedCauseFailure is the only kind carrying data; compare it by type, since data class
     * equality also compares the cause.
     */
    internal object SeventhFailureKind : RequestFailure(
        StringLookup.get("28358")
    )
}
