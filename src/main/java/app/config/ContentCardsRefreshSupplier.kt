/*
 * Supplies a log message, resolved through StringLookup each time it is invoked.
 */
package app.config

import app.crypto.StringLookup

internal object ContentCardsRefreshSupplier : () -> String {
    fun getMessage(): String {
        return StringLookup.lookupSecureString("460")
    }
    override fun invoke(): String {
        return getMessage()
    }
}
