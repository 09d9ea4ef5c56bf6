package cards.sync.models.outgoing

import cards.sync.json.JsonSerializable
import org.json.JSONObject

/** The user's social profile fields from one network, sent as one object of the user profile; a null field is left out. */
class TwitterUser(private val fields: Map<String, Any?>) : JsonSerializable<JSONObject> {
    override fun forJsonPut(): JSONObject = JSONObject().apply { for ((name, value) in fields) putOpt(name, value) }
}
