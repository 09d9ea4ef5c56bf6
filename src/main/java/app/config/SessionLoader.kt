/*
 * Static helpers around stored Geofence records, the server config store and sync broadcasts.
 * loadSessions walks every preference entry and parses each non-blank string value as JSON into a
 * Geofence, logging and skipping entries that are blank or fail to parse. isConfigEnabled reads
 * two flags from ServerConfigStore, logs which of three states applies, and reports true only when
 * both flags are set. The two intent builders create broadcast PendingIntents aimed at
 * SyncReceiver and differ only in their action string.
 */
package app.config

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import app.broadcast.IntentHelper
import app.broadcast.Logger2
import app.crypto.StringLookup.lookupSecureString
import app.device.ui.PreferenceStringReader
import cards.sync.models.Geofence
import cards.sync.receiver.SyncReceiver
import org.json.JSONException
import org.json.JSONObject

object SessionLoader {
    @JvmStatic
    fun loadSessions(prefs: SharedPreferences): List<Geofence> {
        val sessionList = ArrayList<Geofence>()
        val allEntries = prefs.all
        // A null or empty preference map yields an empty list after one log call.
        if (allEntries.isNullOrEmpty()) {
            Logger2.log(SessionLoader, message = EmptyPrefsLog)
            return sessionList
        }
        val tokenKeys = allEntries.keys
        if (tokenKeys.isEmpty()) {
            Logger2.log(SessionLoader, Logger2.LogLevel.W, message = NoSessionKeysLog)
            return sessionList
        }
        // A bad entry costs only that entry: both catch blocks log it and the loop moves on to the
        // next key.
        tokenKeys.forEach { key ->
            val sessionJson = PreferenceStringReader.getString(prefs, key, null)
            try {
                // Null or whitespace-only values are logged at warn level together with their key
                // and are not added.
                if (sessionJson.isNullOrBlank()) {
                    Logger2.log(SessionLoader, Logger2.LogLevel.W) { lookupSecureString("1581") + key + lookupSecureString("1582") }
                } else {
                    sessionList.add(Geofence(JSONObject(sessionJson)))
                }
            } catch (jsonException: JSONException) {
                // The raw JSON text goes into the error log so that the entry that failed to parse
                // can be identified.
                Logger2.log(SessionLoader, Logger2.LogLevel.E, jsonException) { lookupSecureString("1418") + sessionJson }
            } catch (genericException: Exception) {
                // Any other exception thrown by the Geofence constructor is caught here as well,
                // so the returned list holds only entries that were built without error.
                Logger2.log(SessionLoader, Logger2.LogLevel.E, genericException) { lookupSecureString("1420") + sessionJson }
            }
        }
        return sessionList
    }

    @JvmStatic
    fun isConfigEnabled(store: ServerConfigStore): Boolean {
        // isVerbose is read only when analytics is on; for example, on=true and verbose=false logs
        // the not-verbose message and returns false.
        val isEnabled = store.isAnalyticsOn
        var isVerbose = false
        if (isEnabled) {
            isVerbose = store.isVerbose
            if (isVerbose) {
                Logger2.log(SessionLoader, Logger2.LogLevel.I, message = ConfigEnabledLog)
            } else {
                Logger2.log(SessionLoader, Logger2.LogLevel.I, message = ConfigNotVerboseLog)
            }
        } else {
            Logger2.log(SessionLoader, Logger2.LogLevel.I, message = ConfigDisabledLog)
        }
        // The result is true only when both flags are true; the three log branches only report
        // which state applies.
        return isEnabled && isVerbose
    }

    @JvmStatic
    fun getMaxRetries(store: ServerConfigStore): Int {
        // A non-positive batchSize falls back to 20: a batchSize of 0 or -5 gives 20, and a
        // batchSize of 7 gives 7.
        val fallbackRetries = 20
        return if (store.batchSize <= 0) fallbackRetries else store.batchSize
    }

    @JvmStatic
    fun createRetryBroadcastIntent(context: Context): PendingIntent {
        // The explicit class means only SyncReceiver receives this intent; request code 0 with
        // FLAG_UPDATE_CURRENT means repeated calls return the same PendingIntent with its extras
        // refreshed.
        val retryBroadcastIntent = Intent(lookupSecureString("1450"))
            .setClass(context, SyncReceiver::class.java)
        return PendingIntent.getBroadcast(context, 0, retryBroadcastIntent, IntentHelper.getMutableFlag() or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    @JvmStatic
    fun createBroadcastIntent(context: Context): PendingIntent {
        // Built the same way as createRetryBroadcastIntent but with a different action, so the two
        // PendingIntents do not replace each other even though both use request code 0.
        val batchBroadcastIntent = Intent(lookupSecureString("1443"))
            .setClass(context, SyncReceiver::class.java)
        return PendingIntent.getBroadcast(context, 0, batchBroadcastIntent, IntentHelper.getMutableFlag() or PendingIntent.FLAG_UPDATE_CURRENT)
    }
}
