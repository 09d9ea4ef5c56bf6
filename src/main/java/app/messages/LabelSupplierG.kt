/*
 * Returns the lookup text for key 4762 each time it is invoked.
 */
package app.messages

import app.crypto.StringLookup

internal object LabelSupplierG : () -> String {
    override fun invoke(): String {
        return StringLookup.secureString("4762")
    }
}
