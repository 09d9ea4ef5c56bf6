/*
 * Builds a message on demand by placing first and second between three looked-up text fragments; a
 * null argument appears as the text null.
 */
package app.config

import app.crypto.StringLookup

internal class ConcatenatedMessage(private val first: String?, private val second: String?) : () -> String {
    fun message() = "${StringLookup.lookupSecureString("1005")}$first${StringLookup.lookupSecureString("1006")}$second${StringLookup.lookupSecureString("1007")}"
    override fun invoke(): String = message()
}
