/*
 * Supplies a fixed log message, looked up by key, each time it is invoked.
 */
package cards.sync

import app.crypto.StringLookup

internal object ConstantLogLambda : () -> String {

    private fun describe(): String =
        StringLookup.lookupSecureString("3767")

    override fun invoke(): String = describe()

}
