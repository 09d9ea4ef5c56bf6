package cards.sync.models.outgoing

import cards.sync.json.JsonSerializable
import org.json.JSONObject

/** Where the user came from (network, campaign, ad group, creative), sent as one object of the user profile; a null field is left out. */
class AttributionData(private val fields: Map<String, Any?>) : JsonSerializable<JSONObject> {
    override fun forJsonPut(): JSONObject = JSONObject().apply { for ((name, value) in fields) putOpt(name, value) }
}
