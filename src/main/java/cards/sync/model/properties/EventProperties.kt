package cards.sync.model.properties

import cards.sync.json.JsonSerializable
import org.json.JSONObject

/**
 * The properties the app attaches to a custom event or a purchase: names and values (strings, numbers,
 * booleans), sent as one JSON object. The code names it also cards.sync.data.purchase.PurchaseInfo.
 */
class EventProperties(properties: Map<String, Any?> = emptyMap()) : JsonSerializable<JSONObject> {
    private val json = JSONObject()

    init {
        for ((name, value) in properties) json.put(name, value ?: JSONObject.NULL)
    }

    val size: Int get() = json.length()

    /** A property without a name can't be sent. */
    fun isInvalid(): Boolean = json.keys().asSequence().any { it.isBlank() }

    override fun forJsonPut(): JSONObject = JSONObject(json.toString())

    override fun toString(): String = json.toString()
}
