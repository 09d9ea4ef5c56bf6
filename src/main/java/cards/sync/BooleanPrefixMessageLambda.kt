/*
 * Builds a message from a looked-up prefix followed by the flag as "true" or "false", only when
 * invoked.
 */
package cards.sync

import app.crypto.StringLookup

internal class BooleanPrefixMessageLambda(
    private val flag: Boolean
) : () -> String {

    private fun describe(): String =
        StringLookup.lookupSecureString("3820") + flag

    override fun invoke(): String = describe()

}
