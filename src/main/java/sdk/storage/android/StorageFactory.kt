/*
 * Picks the Storage implementation for a StorageType; file storage lives in a per-namespace folder
 * under the app cache directory.
 */
package sdk.storage.android

import android.content.Context
import java.io.File

import sdk.storage.android.impl.FileAccess
import sdk.storage.android.impl.FileStorage
import sdk.storage.android.impl.SharedPrefsStorage

/**
 * Factory to return storage
 */
internal object StorageFactory {

    fun create(namespace: String, context: Context, type: StorageType): Storage = when(type) {
        is StorageType.Preferences -> SharedPrefsStorage(namespace, context)
        is StorageType.File -> FileStorage(namespace, getDirectory(namespace, context), type.serializer, FileAccess())
    }

    /**
     * Namespace prefs yields <cacheDir>/prefs; only a File object is built, and nothing is created
     * on disk here.
     */
    internal fun getDirectory(namespace: String, context: Context) = File(StringBuilder().append(context.cacheDir.path).append("/").append(namespace).toString())
}
