/*
 * Returns the lookup text for key 4743 followed by the stored value.
 */
package app.messages

import app.crypto.StringLookup

internal class PrefixedLabelSupplier(private val value: String?) : () -> String {
    override fun invoke(): String {
        // A null value appends "null".
        return StringLookup.secureString("4743") + value
    }
}
