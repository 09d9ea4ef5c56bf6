/*
 * Function object for a log message, fetched anew on each invocation.
 */
package app.config

import app.crypto.StringLookup.lookupSecureString

internal object NoSessionLog : () -> String {
    val message: String
        get() = lookupSecureString("1465")

    override fun invoke(): String = message
}
