/*
 * Builds a message in a fixed order when invoked: a looked-up string, the value, a second
 * looked-up string, and then the flag as "true" or "false".
 */
package cards.sync

import app.crypto.StringLookup

internal class StringFlagMessageLambda(
    private val value: String,
    private val flag: Boolean
) : () -> String {

    private fun describe(): String =
        buildString {
            append(StringLookup.lookupSecureString("3661"))
            append(value)
            append(StringLookup.lookupSecureString("3662"))
            append(flag)
        }

    override fun invoke(): String = describe()

}
