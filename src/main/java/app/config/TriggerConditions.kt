package app.config

import app.crypto.StringLookup
import cards.sync.json.JsonSerializable
import org.json.JSONObject

/** A condition of a triggered action: whether a [TriggerEvent] starts it. */
interface TriggerCondition : JsonSerializable<JSONObject> {
    fun accepts(event: TriggerEvent): Boolean
}

/**
 * A condition on the type of the trigger event and, when the condition's `data` names one, on the value
 * the event's data holds under [dataKey] (an event name, a product id, a trigger id).
 */
abstract class EventTypeCondition(private val eventType: EventType, private val json: JSONObject?, private val dataKey: String?) : TriggerCondition {
    private val expected: String? = json?.optJSONObject("data")?.optString("name")?.takeIf { it.isNotEmpty() }

    override fun accepts(event: TriggerEvent): Boolean {
        if (event.type != eventType.serializedName()) return false
        if (expected == null || dataKey == null) return true
        val data = event.eventData()?.json ?: return false
        val value = data.opt(dataKey)
        return if (value is org.json.JSONArray) (0 until value.length()).any { value.opt(it) == expected } else value == expected
    }

    override fun forJsonPut(): JSONObject = json ?: JSONObject().put("type", eventType.serializedName())
}

/** A custom event, by name. */
class TriggerCondition1(json: JSONObject) : EventTypeCondition(EventType.CUSTOM_EVENT, json, StringLookup.lookupSecureString("558"))

/** The start of a session. */
class TriggerCondition2 : EventTypeCondition(EventType.SESSION_START, null, null)

/** A test trigger: the forced event the trigger manager sends when new actions arrive. */
class TriggerCondition3 : EventTypeCondition(EventType.TRIGGER, null, null)

/** A purchase, by product id. */
class TriggerCondition4(json: JSONObject) : EventTypeCondition(EventType.PURCHASE, json, StringLookup.lookupSecureString("659"))

/** A custom event with a property, by name. */
class TriggerCondition5(json: JSONObject) : EventTypeCondition(EventType.CUSTOM_EVENT, json, StringLookup.lookupSecureString("559"))

/** A purchase with a property, by product id. */
class TriggerCondition6(json: JSONObject) : EventTypeCondition(EventType.PURCHASE, json, StringLookup.lookupSecureString("663"))

/** A click on an in-app message, by trigger id. */
class TriggerCondition7(json: JSONObject) : EventTypeCondition(EventType.IN_APP_CLICK, json, StringLookup.lookupSecureString("751"))

/** A location event. */
class TriggerCondition8(json: JSONObject) : EventTypeCondition(EventType.LOCATION, json, null)
