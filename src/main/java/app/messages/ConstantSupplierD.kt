/*
 * Returns the lookup text for key 4234 each time it is invoked.
 */
package app.messages

import app.crypto.StringLookup

internal object ConstantSupplierD : () -> String {
    override fun invoke(): String {
        return StringLookup.secureString("4234")
    }
}
