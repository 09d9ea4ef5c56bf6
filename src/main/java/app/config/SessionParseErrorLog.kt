/*
 * Lazy log text for Logger2: the getter performs the lookup every time it is read.
 */
package app.config

import app.crypto.StringLookup.lookupSecureString

internal object SessionParseErrorLog : () -> String {
    val message: String
        get() = lookupSecureString("1468")

    override fun invoke(): String = message
}
