/*
 * Message function for logs, looked up through lookupSecureString each time it is invoked.
 */
package app.config

import app.crypto.StringLookup.lookupSecureString

internal object IdPutErrorLog : () -> String {
    val message: String
        get() = lookupSecureString("1460")

    override fun invoke(): String = message
}
