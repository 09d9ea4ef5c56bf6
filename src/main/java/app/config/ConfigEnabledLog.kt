/*
 * Function object that returns a looked-up string, fetched again on every invocation.
 */
package app.config

import app.crypto.StringLookup.lookupSecureString

internal object ConfigEnabledLog : () -> String {
    val message: String
        get() = lookupSecureString("1526")

    override fun invoke(): String = message
}
