package com.app.platform.sdk.module.feature.storage

import android.content.Context
import android.content.SharedPreferences
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/** The capture SDK's key/value store, kept in the app's private shared preferences. */
class Storage(context: Context, @PublishedApi internal val jsonParser: Json) {

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun getPrefs(): SharedPreferences = prefs

    /** Keeps [value] under [key] as the JSON its serializer (or the parser's contextual one) writes. */
    inline fun <reified T> putValue(prefs: SharedPreferences, key: String, value: T) {
        prefs.edit().putString(key, jsonParser.encodeToString(jsonParser.serializersModule.serializer<T>(), value)).apply()
    }

    fun delete(key: PreferenceKey) {
        prefs.edit().remove(key.name).apply()
    }

    private companion object {
        const val PREFS_NAME = "capture_sdk_storage"
    }
}
