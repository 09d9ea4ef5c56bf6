/*
 * Reads scheduling values from a JSON object once, at construction, and builds a backoff config
 * from the same object. Missing keys default to -1 or 0. The JsonModel getters expose these values
 * under other names: priority is maxDisplays, retryCount is maxTriggers, statusCode is
 * delaySeconds and version is delayMillis. toJson writes them back into the backoff's own JSON
 * output.
 */
package app.config

import app.crypto.StringLookup
import app.broadcast.Logger2
import org.json.JSONException
import org.json.JSONObject

class ScheduleConfigData(json: JSONObject) : JsonModel {
    private val startTimeMillis: Long =
        json.optLong(StringLookup.lookupSecureString("2038"), -1)
    private val endTimeMillis: Long =
        json.optLong(StringLookup.lookupSecureString("2039"), -1)
    private val maxDisplays: Int =
        json.optInt(StringLookup.lookupSecureString("2040"), 0)
    private val maxTriggers: Int =
        json.optInt(StringLookup.lookupSecureString("2041"), -1)
    private val delaySeconds: Int =
        json.optInt(StringLookup.lookupSecureString("2042"), 0)
    /**
     * A default of -1 marks this value as absent. computeDelayMillis in TemplatedTriggerRequest
     * then uses delaySeconds plus 30 seconds instead.
     */
    private val delayMillis: Int =
        json.optInt(StringLookup.lookupSecureString("2043"), -1)
    private val backoff: BackoffConfig = ReEligibility(json)

    override val timestamp: Long
        get() = startTimeMillis

    override val expiresAt: Long
        get() = endTimeMillis

    override val priority: Int
        get() = maxDisplays

    override val retryCount: Int
        get() = maxTriggers

    override val settings: BackoffConfig
        get() = backoff

    override val statusCode: Int
        get() = delaySeconds

    override val version: Int
        get() = delayMillis

    override fun forJsonPut(): Any? {
        return toJson()
    }

    fun toJson(): JSONObject? {
        var json: JSONObject? = null
        try {
            // The result is built on top of the backoff's JSON object, so the six keys are added
            // to that same object. If the backoff returns null, the whole result is null.
            json = settings.forJsonPut()
            if (json == null) return null

            json.put(StringLookup.lookupSecureString("2044"), this.timestamp)
            json.put(StringLookup.lookupSecureString("2045"), this.expiresAt)
            json.put(StringLookup.lookupSecureString("2046"), this.priority)
            json.put(StringLookup.lookupSecureString("2047"), this.retryCount)
            json.put(StringLookup.lookupSecureString("2048"), this.version)
            json.put(StringLookup.lookupSecureString("2049"), this.statusCode)

            return json
        } catch (jsonException: JSONException) {
            Logger2.log(this, Logger2.LogLevel.E, jsonException) { StringLookup.lookupSecureString("2033") }
            return null
        }
    }

    companion object
}
