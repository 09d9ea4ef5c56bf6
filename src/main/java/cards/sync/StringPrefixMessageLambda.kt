/*
 * Builds a message from a looked-up prefix followed by the given value, computed only when
 * invoked.
 */
package cards.sync

import app.crypto.StringLookup

internal class StringPrefixMessageLambda(
    private val value: String
) : () -> String {

    private fun describe(): String =
        StringLookup.lookupSecureString("3779") + value

    override fun invoke(): String = describe()

}
