/*
 * Builds a message in a fixed order when invoked: a looked-up string, the value, a second
 * looked-up string, and then the flag as "true" or "false".
 */
package cards.sync

import app.crypto.StringLookup

internal class ValueFlagMessageLambda(
    private val value: String,
    private val flag: Boolean
) : () -> String {

    private fun describe(): String =
        buildString {
            append(StringLookup.lookupSecureString("3723"))
            append(value)
            append(StringLookup.lookupSecureString("3724"))
            append(flag)
        }

    override fun invoke(): String = describe()

}
