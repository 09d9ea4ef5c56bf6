/*
 * Stores typed values in a private SharedPreferences file named by the namespace. Reads pick a
 * typed getter from the requested class; writes pick a putter from the value's runtime type and go
 * through update.
 */
package sdk.storage.android.impl

import android.content.Context
import android.content.SharedPreferences

import app.crypto.StringLookup.lookupSecureString
import app.device.ui.PreferenceStringReader
import app.reflect.ReflectionUtils

import sdk.storage.android.Storage
import sdk.logging.Logger

/**
 * {@link SharedPreferences} based storage implementation
 */
internal class SharedPrefsStorage(override val namespace: String, context: Context): Storage {

    private val sharedPreferences = context.getSharedPreferences(namespace, Context.MODE_PRIVATE)

    override fun clear() = sharedPreferences.update { clear() }

    override fun <T> get(key: String, clazz: Class<T>): T? {

        // A missing key returns null before any getter runs, so the 0, false and 0f defaults below
        // are never returned for absent keys.
        val hasKey = sharedPreferences.contains(key)
        val logTag = lookupSecureString("29749")
        if(!hasKey) {
            Logger.w(logTag, lookupSecureString("29750"))
            return null
        }

        // A key stored with another type, e.g. a String read as Int, makes the getter throw
        // ClassCastException, which is logged and turned into null; an unsupported class also
        // yields null.
        val value: Any? = try {
            when {
                ReflectionUtils.safeEquals(clazz, String::class.java) -> PreferenceStringReader.getString(sharedPreferences, key, null)
                ReflectionUtils.safeEquals(clazz, Int::class.java) -> sharedPreferences.getInt(key, 0)
                ReflectionUtils.safeEquals(clazz, Boolean::class.java) -> sharedPreferences.getBoolean(key, false)
                ReflectionUtils.safeEquals(clazz, Float::class.java) -> sharedPreferences.getFloat(key, 0f)
                ReflectionUtils.safeEquals(clazz, Long::class.java) -> sharedPreferences.getLong(key, 0)
                else -> null
            }
        } catch (e: ClassCastException) {
            Logger.e(logTag, lookupSecureString("29751"), e)
            null
        }

        return value as T?
    }

    override fun remove(key: String) = sharedPreferences.update { remove(key) }

    override fun <T> set(key: String, value: T?, clazz: Class<T>) = sharedPreferences.update {
        // Dispatch is on the value's runtime type, not clazz; null deletes the key, and
        // unsupported types log an error and write nothing.
        when(value) {
            null -> remove(key)
            is String -> putString(key, value)
            is Int -> putInt(key, value)
            is Boolean -> putBoolean(key, value)
            is Float -> putFloat(key, value)
            is Long -> putLong(key, value)
            else -> Logger.e(lookupSecureString("29715"), lookupSecureString("29716"))
        }
    }

    companion object {
        private val LOG_TAG = lookupSecureString("29743")
    }
}
