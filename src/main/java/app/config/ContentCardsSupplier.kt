/*
 * Supplies the message ContentCardsRequest.publishResponse logs, resolved through StringLookup on
 * each invocation.
 */
package app.config

import app.crypto.StringLookup

internal object ContentCardsSupplier : () -> String {
    fun getMessage(): String {
        return StringLookup.lookupSecureString("552")
    }
    override fun invoke(): String {
        return getMessage()
    }
}
