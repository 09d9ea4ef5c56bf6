/*
 * Supplies a fixed message, looked up by key, each time it is invoked.
 */
package cards.sync

import app.crypto.StringLookup

internal object FetchMessageLambda : () -> String {

    private fun describe(): String =
        StringLookup.lookupSecureString("3787")

    override fun invoke(): String = describe()

}
