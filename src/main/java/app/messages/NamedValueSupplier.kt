/*
 * Builds one message by placing kind, label and value between the lookup texts for keys 5025 to
 * 5028.
 */
package app.messages

import app.crypto.StringLookup

internal class NamedValueSupplier(private val kind: KeyValueStore.Kind, private val label: String?, private val value: Any?) : () -> String {
    override fun invoke(): String {
        // Kind is printed through its toString, and a null label or value prints as "null".
        return "${StringLookup.secureString("5025")}$kind${StringLookup.secureString("5026")}$label${StringLookup.secureString("5027")}$value${StringLookup.secureString("5028")}"
    }
}
