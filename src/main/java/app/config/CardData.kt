/*
 * Holds a card's created and expiry times, dismissed flag and a JSONArray of contents, read either
 * from a serialized card string or from a wrapper object.
 */
package app.config

import app.crypto.StringLookup
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class CardData {
    val createdAt: Long
    val expiresAt: Long

    val contents: JSONArray?

    val isDismissed: Boolean

    @Throws(JSONException::class)
    constructor(serializedCardJson: String) {
        isDismissed = false
        createdAt = -1
        expiresAt = -1
        // A bare card string carries no times, so both stay -1 and the parsed card becomes the
        // array's only element, and bad json throws JSONException.
        val cardJson = JSONObject(serializedCardJson)
        contents = JSONArray().put(cardJson)
    }

    @Throws(JSONException::class)
    constructor(jsonObject: JSONObject) {
        createdAt = jsonObject.optLong(StringLookup.get("2426"), -1)
        expiresAt = jsonObject.optLong(StringLookup.get("2427"), -1)
        isDismissed = jsonObject.optBoolean(StringLookup.get("2428"), false)
        // Left null when the key is missing.
        contents = jsonObject.optJSONArray(StringLookup.get("2429"))
    }

    companion object
}
