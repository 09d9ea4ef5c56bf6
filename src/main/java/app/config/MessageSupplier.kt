/*
 * Supplies the debug message createInAppMessage logs for control messages, resolved through
 * StringLookup.
 */
package app.config

import app.crypto.StringLookup

internal object MessageSupplier : () -> String {
    fun getMessage(): String {
        return StringLookup.lookupSecureString("625")
    }
    override fun invoke(): String {
        return getMessage()
    }
}
