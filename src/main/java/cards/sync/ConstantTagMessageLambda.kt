/*
 * Supplies a fixed message, looked up by key, each time it is invoked.
 */
package cards.sync

import app.crypto.StringLookup

internal object ConstantTagMessageLambda : () -> String {

    private fun describe(): String =
        StringLookup.lookupSecureString("3797")

    override fun invoke(): String = describe()

}
