/*
 * Persists Session objects as JSON strings in a per-identity SharedPreferences file, one entry per
 * session id, plus a pointer entry naming the current session. getSession follows that pointer to
 * load and parse the current session. saveSession writes the session and then sets or clears the
 * pointer depending on whether the session has ended. removeSession deletes an entry and clears
 * the pointer if it referenced that entry. Each method gathers its writes in one editor and
 * commits them with apply, so they are written asynchronously.
 */
package app.config

import android.content.Context
import android.content.SharedPreferences
import app.broadcast.IdentityUtils
import app.broadcast.Logger2
import app.broadcast.TimeProvider
import app.crypto.StringLookup.lookupSecureString
import app.device.ui.PreferenceStringReader
import app.reflect.ReflectionUtils
import org.json.JSONException
import org.json.JSONObject

class SessionStore(
    context: Context,
    userId: String?,
    apiKey: String?
) : SessionStorage {
    private val prefs: SharedPreferences

    init {
        // The file name joins a fixed prefix with a suffix derived from context, userId and
        // apiKey, so each identity gets its own file.
        prefs = context.getSharedPreferences(lookupSecureString("1486") + IdentityUtils.getPrefsSuffix(context, userId, apiKey), Context.MODE_PRIVATE)
    }

    override fun getSession(): Session? {
        val missingKey = lookupSecureString("1488")
        val sessionMarker = lookupSecureString("1491")
        // Without the pointer entry there is no current session, and null is returned before any
        // parsing is attempted.
        if (!prefs.contains(sessionMarker)) {
            Logger2.log(this, message = NoSessionLog)
            return null
        }
        try {
            val currentSessionRef = PreferenceStringReader.getString(prefs, sessionMarker, missingKey)
            // This is a two-step lookup: the pointer's value is used as the key of the session
            // JSON. A missing key at either step yields the fallback string, which is then passed
            // to JSONObject.
            val sessionJson = PreferenceStringReader.getString(prefs, currentSessionRef, missingKey)
            return Session(JSONObject(sessionJson ?: missingKey))
        } catch (jsonException: JSONException) {
            Logger2.log(this, Logger2.LogLevel.E, jsonException, message = SessionParseErrorLog)
            return null
        }
    }

    override fun saveSession(session: Session) {
        val sessionKey = session.getSessionId().toString()
        val sessionDetails: JSONObject = session.toJson()
        val editor = prefs.edit()
        // Mutates sessionDetails in place before it is serialised, so the stored JSON gains the id
        // field when it was absent.
        ensureSessionId(sessionDetails)
        editor.putString(sessionKey, sessionDetails.toString())
        val currentStateKey = lookupSecureString("1491")
        // A live session becomes the current one. An ended session clears the pointer only if it
        // was the current one, leaving any other current session untouched.
        if (!session.isEnded()) {
            editor.putString(currentStateKey, sessionKey)
        } else {
            val storedCurrentKey = PreferenceStringReader.getString(prefs, currentStateKey, lookupSecureString("1492"))
            if (ReflectionUtils.safeEquals(storedCurrentKey, sessionKey)) {
                editor.remove(currentStateKey)
            }
        }
        editor.apply()
    }

    override fun removeSession(sessionId: String) {
        val editor = prefs.edit()
        editor.remove(sessionId)
        val currentStateKey = lookupSecureString("1491")
        // The pointer is read from prefs rather than the editor, so it reflects the committed
        // state before this edit.
        val currentKey = PreferenceStringReader.getString(prefs, currentStateKey, null)
        if (ReflectionUtils.safeEquals(sessionId, currentKey)) {
            editor.remove(currentStateKey)
        }
        editor.apply()
    }

    /**
     * Stores the current time from TimeProvider under the id key only when that key is absent; an
     * existing value is kept.
     */
    private fun ensureSessionId(sessionData: JSONObject) {
        val idKey = lookupSecureString("1487")
        if (!sessionData.has(idKey)) {
            try {
                sessionData.put(idKey, TimeProvider.now())
            } catch (jsonError: JSONException) {
                Logger2.log(this, Logger2.LogLevel.E, jsonError, message = IdPutErrorLog)
            }
        }
    }

    companion object
}
