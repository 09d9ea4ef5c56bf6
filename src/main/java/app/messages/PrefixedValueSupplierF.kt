/*
 * Joins the lookup text for 4940, then name, then the text for 4941, then value, and ends with a
 * single quote.
 */
package app.messages

import app.crypto.StringLookup

internal class PrefixedValueSupplierF(private val name: String?, private val value: Any?) : () -> String {
    override fun invoke(): String {
        // A null name or value prints as "null".
        return "${StringLookup.secureString("4940")}$name${StringLookup.secureString("4941")}$value'"
    }
}
