/*
 * Builds a message from a looked-up prefix followed by the JSON object's string form, computed
 * only when invoked.
 */
package cards.sync

import app.crypto.StringLookup
import org.json.JSONObject

internal class JsonMessageLambda(
    private val json: JSONObject
) : () -> String {

    private fun describe(): String =
        StringLookup.lookupSecureString("3732") + json

    override fun invoke(): String = describe()

}
