/*
 * Supplies a looked-up fixed prefix followed by the constructor's text, rebuilt on every call.
 */
package cards.sync

import app.crypto.StringLookup

class PrefixedTextSupplier(private val text: String) : () -> String {
    val prefixedText: String
        get() { return StringLookup.lookupSecureString("3584") + text; }

    override fun invoke(): String {
        return prefixedText;
    }
}
