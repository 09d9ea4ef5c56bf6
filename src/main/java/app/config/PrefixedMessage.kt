/*
 * Builds a message on demand: a looked-up prefix followed by value.
 */
package app.config

import app.crypto.StringLookup

internal class PrefixedMessage(private val value: String) : () -> String {
    fun message() = "${StringLookup.lookupSecureString("883")}$value"

    override fun invoke(): String = message()
}
