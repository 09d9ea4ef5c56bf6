/*
 * Supplies log text lazily; nothing is cached between calls to invoke.
 */
package app.config

import app.crypto.StringLookup.lookupSecureString

internal object NoSessionKeysLog : () -> String {
    val message: String
        get() = lookupSecureString("1568")

    override fun invoke(): String = message
}
