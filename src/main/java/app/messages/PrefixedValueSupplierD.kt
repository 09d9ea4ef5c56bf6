/*
 * Joins the lookup text for 4934, then name, then the text for 4935, then value, and ends with a
 * single quote.
 */
package app.messages

import app.crypto.StringLookup

internal class PrefixedValueSupplierD(private val name: String?, private val value: Any?) : () -> String {
    override fun invoke(): String {
        // A null name or value prints as "null".
        return "${StringLookup.secureString("4934")}$name${StringLookup.secureString("4935")}$value'"
    }
}
