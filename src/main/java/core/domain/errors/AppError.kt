/*
 * Defines a sealed Throwable hierarchy of five singleton error kinds, each taking its message from
 * StringLookup by a numeric string key.
 */
package core.domain.errors

import app.crypto.StringLookup

sealed class AppError(override val message: String) : Throwable(message) {
    /**
     * Each object is initialized, and its lookup runs, on its first access.
     */
    object FailureKindOne : AppError(StringLookup.lookupSecureString("24205"))

    object FailureKindTwo : AppError(StringLookup.lookupSecureString("24182"))

    object FailureKindThree : AppError(StringLookup.lookupSecureString("24196"))

    object FailureKindFour : AppError(StringLookup.lookupSecureString("24195"))

    object FailureKindFive : AppError(StringLookup.lookupSecureString("24206"))
}
