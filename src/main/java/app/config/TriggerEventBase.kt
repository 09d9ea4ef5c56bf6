/*
 * Describes a trigger event that takes metadata and a user id, exposes its type, JSON, user data
 * and id, and turns itself into a JSON string.
 */
package app.config

import cards.sync.json.JsonSerializable
import org.json.JSONObject

interface TriggerEventBase : JsonSerializable<JSONObject> {
    fun setMetadata(metadata: UserData?)

    fun setUserId(userId: String?)

    fun isValid(): Boolean

    val eventType: EventType

    val json: JSONObject?

    val userData: UserData?

    val eventId: String

    fun toJsonString(): String {
        val json: JSONObject = forJsonPut()
        return json.toString()
    }

    companion object
}
