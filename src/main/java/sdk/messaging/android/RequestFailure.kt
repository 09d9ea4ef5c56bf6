/*
 * Models a closed set of request failure reasons as Throwables whose messages come from
 * StringLookup.get; only WrappedCauseFailure carries a per-instance cause.
 */
package sdk.messaging.android

import app.crypto.StringLookup

/**
 * Reasons why a request can fail.
 */
@Deprecated(message = "Please use Zendesk SDK")
sealed class RequestFailure private constructor(override val message: String) :
    Throwable(message) {

    /**
     * Singleton: its message is looked up once, when the object is first accessed.
     */
    object FirstFailureKind : RequestFailure(
        StringLookup.get("28404")
    )

    object SecondFailureKind : RequestFailure(
        StringLookup.get("28407")
    )

    object ThirdFailureKind : RequestFailure(
        StringLookup.get("28426")
    )

    object FourthFailureKind : RequestFailure(
        StringLookup.get("28441")
    )

    object FifthFailureKind : RequestFailure(
        StringLookup.get("28357")
    )

    object SixthFailureKind : RequestFailure(
        StringLookup.get("28406")
    )

    /**
     * Wraps another error as its cause
     */
    data class WrappedCauseFailure(
        override val cause: Throwable? = null
    ) : RequestFailure(
        StringLookup.get("28363")
    )

    /**
     * Objects compare by identity, whereas WrappedCauseFailure instances are equal when their
     * causes are.
     */
    object SeventhFailureKind : RequestFailure(
        StringLookup.get("28358")
    )
}
