/*
 * Builds a message that places the class's fully qualified name between two looked-up strings. The
 * text is assembled only when the object is invoked.
 */
package cards.sync

import app.crypto.StringLookup

internal class ClassNameMessageLambda(
    private val clazz: Class<*>
) : () -> String {

    private fun describe(): String =
        buildString {
            append(StringLookup.lookupSecureString("3714"))
            append(clazz.name)
            append(StringLookup.lookupSecureString("3715"))
        }

    override fun invoke(): String = describe()

}
