/*
 * Joins the lookup text for 5023, then name, then the text for 5024, then value, and ends with a
 * single quote.
 */
package app.messages

import app.crypto.StringLookup

internal class PrefixedValueSupplierE(private val name: String?, private val value: Any?) : () -> String {
    override fun invoke(): String {
        // A null name or value prints as "null".
        return "${StringLookup.secureString("5023")}$name${StringLookup.secureString("5024")}$value'"
    }
}
