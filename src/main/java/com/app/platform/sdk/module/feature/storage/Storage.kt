package com.app.platform.sdk.module.feature.storage

import android.content.Context
import android.content.SharedPreferences
import kotlinx.serialization.json.Json

/** The capture SDK's key/value store, kept in the app's private shared preferences. */
class Storage(context: Context, jsonParser: Json) {

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun getPrefs(): SharedPreferences = prefs

    private companion object {
        const val PREFS_NAME = "capture_sdk_storage"
    }
}
