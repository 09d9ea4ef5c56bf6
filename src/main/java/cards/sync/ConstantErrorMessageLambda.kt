/*
 * Supplies a fixed error message, looked up by key, each time it is invoked.
 */
package cards.sync

import app.crypto.StringLookup

internal object ConstantErrorMessageLambda : () -> String {

    private fun describe(): String =
        StringLookup.lookupSecureString("3736")

    override fun invoke(): String = describe()

}
