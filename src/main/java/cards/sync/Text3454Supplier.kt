/*
 * Lazily supplies the string looked up for one fixed key, fetched afresh per call.
 */
package cards.sync

import app.crypto.StringLookup

object Text3454Supplier : () -> String {
    val text: String
        get() { return StringLookup.lookupSecureString("3454"); }

    override fun invoke(): String {
        return text;
    }
}
