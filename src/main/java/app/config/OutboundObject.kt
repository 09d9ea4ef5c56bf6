package app.config

import org.json.JSONObject

/** The user attributes one request carries ([UserProfile.flushAndCreateOutbound]), as one JSON object. */
class OutboundObject(val json: JSONObject) : EmptyCheckable {
    override val isEmpty: Boolean
        get() = json.length() == 0

    fun toJsonObject(): JSONObject = json

    fun toJsonContent(): JSONObject = json

    override fun toString(): String = json.toString()
}
