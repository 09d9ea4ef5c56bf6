/*
 * Supplies the INFO message parseInAppMessage logs for blank input, resolved on each call.
 */
package app.config

import app.crypto.StringLookup

internal object UnknownTypeSupplier : () -> String {
    fun getMessage(): String {
        return StringLookup.lookupSecureString("630")
    }
    override fun invoke(): String {
        return getMessage()
    }
}
