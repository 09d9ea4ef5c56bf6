/*
 * Lazily supplies the warning that SubmitAction logs for a blank name, looked up afresh on every
 * call.
 */
package cards.sync

import app.crypto.StringLookup

object EmptyNameMessageSupplier : () -> String {
    val text: String
        get() { return StringLookup.lookupSecureString("3593"); }

    override fun invoke(): String {
        return text;
    }
}
