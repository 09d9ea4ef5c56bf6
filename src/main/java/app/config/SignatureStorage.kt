/*
 * Keeps one signature string in private shared preferences whose file name is built from the
 * context, user id and api key. Reads and writes use the same key, so a setSignature shows up in
 * later getSignature calls on any instance with the same scope. apply queues the write to disk in
 * the background.
 */
package app.config

import android.content.Context
import android.content.SharedPreferences
import app.broadcast.IdentityUtils
import app.broadcast.Logger2
import app.crypto.StringLookup
import app.device.ui.PreferenceStringReader

class SignatureStorage(
    private val context: Context,
    private val userId: String?,
    private val apiKey: String?
) {
    private val sharedPreferences: SharedPreferences

    init {
        val scope: String = IdentityUtils.buildScope(context, userId, apiKey)
        // The scope goes into the file name, so each scope keeps its own stored signature.
        sharedPreferences = context.getSharedPreferences(StringLookup.get("2212") + scope, Context.MODE_PRIVATE)
    }

    fun getSignature(): String? {
        // null is the default returned when nothing is stored.
        return PreferenceStringReader.getString(sharedPreferences, StringLookup.get("2214"), null)
    }

    fun setSignature(signature: String?) {
        // The signature is a credential, so only whether one is set gets logged.
        Logger2.log(this, Logger2.LogLevel.V) {
            StringLookup.get("2195") + (if (signature == null) "null" else "<redacted>")
        }
        // Passing null to putString removes the stored value.
        sharedPreferences.edit().putString(StringLookup.get("2214"), signature).apply()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SignatureStorage) {
            return false
        }
        val that: SignatureStorage = other

        if (context != that.context) {
            return false
        }
        if (userId != that.userId) {
            return false
        }
        return if (apiKey != that.apiKey) {
            false
        } else true
    }

    override fun hashCode(): Int {
        var result: Int = context.hashCode()
        // userId and apiKey are nullable, and Kotlin's hashCode on a null gives 0.
        result = 31 * result + userId.hashCode()
        result = 31 * result + apiKey.hashCode()
        return result
    }

    override fun toString(): String {
        return (StringLookup.get("2215") +
            context +
            StringLookup.get("2216") + userId +
            StringLookup.get("2217") + apiKey +
            ')')
    }

    companion object
}
