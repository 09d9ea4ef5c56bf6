/*
 * Keeps a per-user copy of the device state last sent and works out which fields still need
 * sending. Callers store the live record with setDevice. create2 diffs it against the stored JSON,
 * and discard passes a finished record to persist, which merges it into that JSON after a
 * successful send.
 */
package app.config

import android.content.Context
import android.content.SharedPreferences
import app.broadcast.IdentityUtils
import app.broadcast.JsonMerger
import app.broadcast.Logger2
import app.crypto.StringLookup
import app.device.ui.PreferenceStringReader
import app.messages.AppContextHelper
import app.reflect.ReflectionUtils
import cards.sync.enums.DeviceKey
import org.json.JSONException
import org.json.JSONObject

class DeviceCache(
    context: Context,
    userId: String? = null,
    apiKey: String? = null
) : ResourcePool<DeviceRecord?>() {

    private val contextHelper = AppContextHelper(context)
    /**
     * The file name ends with the resolved user key, so each user keeps separate state and
     * clearCache wipes only this user's file.
     */
    private val prefs: SharedPreferences =
        context.getSharedPreferences(
            StringLookup.get("696") + IdentityUtils.resolveUserKey(context, userId, apiKey),
            Context.MODE_PRIVATE
        )

    private var device: DeviceRecord? = null

    fun setDevice(newDevice: DeviceRecord?) {
        device = newDevice
    }

    override fun discard(record: DeviceRecord?, success: Boolean) {
        // A null record throws here before persist runs.
        persist(record!!, success)
    }

    fun persist(outboundObject: DeviceRecord, isSuccessful: Boolean) {
        val defaultJsonString = StringLookup.get("698")
        val key = StringLookup.get("699")
        // Only successful sends are merged. Fields from a failed send still differ from the stored
        // JSON and come back in the next buildUpdate.
        if (isSuccessful) {
            try {
                val stored = JSONObject(PreferenceStringReader.getString(prefs, key, defaultJsonString) ?: defaultJsonString)
                val incoming = outboundObject.toJson()
                val editor = prefs.edit()
                editor.putString(key, JsonMerger.merge(stored, incoming).toString())
                editor.apply()
            } catch (e: JSONException) {
                // When the stored JSON cannot be parsed or merged, nothing is written.
                Logger2.log(this, Logger2.LogLevel.E, e) { StringLookup.get("1023") }
            }
        }
    }

    fun clearCache() {
        Logger2.log(this, Logger2.LogLevel.V) { StringLookup.get("1033") }
        prefs.edit().clear().apply()
    }

    override fun create2() = buildUpdate()

    // Builds a record holding only the device fields that differ from the persisted state.
    fun buildUpdate(): DeviceRecord? {
        val defaultJson = StringLookup.get("701")
        val current = device?.toJson()
        var previous = JSONObject()

        // A parse failure leaves previous empty, so every device field counts as changed.
        try {
            previous = JSONObject(PreferenceStringReader.getString(prefs, StringLookup.get("699"), defaultJson) ?: defaultJson)
        } catch (e: JSONException) {
            Logger2.log(this, Logger2.LogLevel.E, e) { StringLookup.get("1041") }
        }

        val updates = JSONObject()
        // With no device set, updates stays empty. Example: current {a:1,b:2} against stored {a:1}
        // gives {b:2}.
        current?.keys()?.forEach { key ->
            val currentValue = current.opt(key) ?: return@forEach
            val storedValue = previous.opt(key)

            if (currentValue is JSONObject) {
                try {
                    // A nested object is skipped when JsonMerger.matchesSubset accepts it against
                    // the stored one; otherwise the whole nested object is sent.
                    if (storedValue != null && JsonMerger.matchesSubset(currentValue, storedValue as JSONObject)) return@forEach
                    updates.put(key, currentValue)
                } catch (e: JSONException) {
                    Logger2.log(this, Logger2.LogLevel.E, e) { StringLookup.get("1047") }
                    // On a JSON error the full device is returned instead of a partial diff.
                    return device
                }
                return@forEach
            }

            if (!ReflectionUtils.safeEquals(currentValue, storedValue)) {
                try {
                    updates.put(key, currentValue)
                } catch (e: JSONException) {
                    Logger2.log(this, Logger2.LogLevel.E, e) { StringLookup.get("1051") }
                    return device
                }
            }
        }

        // When the diff sets the notifications flag to true, the whole current record is sent
        // instead of the diff; optBoolean gives false when the key is absent.
        return if (current != null && updates.optBoolean(DeviceKey.NOTIFICATIONS_ENABLED.key)) {
            Logger2.log(this, Logger2.LogLevel.V) { StringLookup.get("1057") }
            DeviceRecord.fromJson(contextHelper, current)
        } else {
            DeviceRecord.fromJson(contextHelper, updates)
        }
    }
}
