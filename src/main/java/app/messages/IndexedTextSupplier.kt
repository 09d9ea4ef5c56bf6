/*
 * Returns the lookup text for key 4236 with the stored index appended.
 */
package app.messages

import app.crypto.StringLookup

internal class IndexedTextSupplier(private val index: Int) : () -> String {
    override fun invoke(): String {
        // The Int is appended in decimal, so index 7 adds "7".
        return StringLookup.secureString("4236") + index
    }
}
