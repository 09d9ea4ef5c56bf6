/*
 * Supplies a log message lazily: each invoke fetches its text through lookupSecureString by a
 * fixed key.
 */
package app.config

import app.crypto.StringLookup.lookupSecureString

internal object ConfigDisabledLog : () -> String {
    val message: String
        get() = lookupSecureString("1534")

    override fun invoke(): String = message
}
