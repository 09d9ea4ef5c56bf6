package app.sync.model

import cards.sync.json.JsonSerializable
import org.json.JSONObject

/** A feature flag: its id, whether it is on, and its properties. */
class FeatureFlag(
    val id: String,
    val enabled: Boolean = false,
    val properties: JSONObject = JSONObject(),
) : JsonSerializable<JSONObject> {

    override fun forJsonPut(): JSONObject = JSONObject()
        .put("id", id)
        .put("enabled", enabled)
        .put("properties", JSONObject(properties.toString()))

    /** A copy that shares no JSON with this flag. */
    fun deepcopy(): FeatureFlag = FeatureFlag(id, enabled, JSONObject(properties.toString()))

    companion object {
        /** The flag for an id that has none: off, without properties. */
        @JvmStatic
        fun create(id: String): FeatureFlag = FeatureFlag(id)
    }
}
