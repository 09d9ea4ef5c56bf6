package com.app.sdk.flow.base.util

import com.app.platform.sdk.module.feature.storage.Storage
import java.util.UUID

/** Values the SDK keeps across runs, on top of [Storage]. */
class PreferencesStore(private val storage: Storage) {

    /** This install's UUID: made and saved on the first call, the saved one after that. */
    fun getPersistedUuid(): String {
        val prefs = storage.getPrefs()
        prefs.getString(KEY_UUID, null)?.let { return it }
        val uuid = UUID.randomUUID().toString()
        prefs.edit().putString(KEY_UUID, uuid).apply()
        return uuid
    }

    private companion object {
        const val KEY_UUID = "local_uuid"
    }
}
