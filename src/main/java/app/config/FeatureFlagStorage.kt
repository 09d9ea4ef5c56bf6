/*
 * Keeps an in-memory list of feature flags mirrored in a preferences file named per API key, with
 * a second file holding the last sync time. Construction reloads the list from storage.
 * updateFlags replaces the list from a JSON array and rewrites storage, and getFlags returns deep
 * copies filtered by id. markSynced stamps the time and requests a flush, and refreshIfDue does
 * the same only once enough time has passed.
 */
package app.config

import android.content.Context
import android.content.SharedPreferences
import app.crypto.StringLookup
import app.reflect.ReflectionUtils as StringUtils
import org.json.JSONArray
import org.json.JSONObject
import app.broadcast.Logger2
import app.broadcast.TimeProvider
import sdk.core.featureflags.FeatureFlagUpdate
import sdk.core.model.FeatureFlag

class FeatureFlagStorage(
    context: Context,
    apiKey: String,
    private val serverConfigStorageProvider: ServerConfigStore,
    private val brazeManager: SdkManager,
) {
    /**
     * Only loadCachedFlags and updateFlags change this, and they replace the whole list rather
     * than editing it in place. Callers only ever receive deep copies.
     */
    private var cachedFlags = emptyList<FeatureFlag>()
    private val syncPrefs: SharedPreferences =
        context.getSharedPreferences(StringLookup.lookup("238") + apiKey, Context.MODE_PRIVATE)
    private val flagPrefs: SharedPreferences =
        context.getSharedPreferences(StringLookup.lookup("240") + apiKey, Context.MODE_PRIVATE)

    init {
        loadCachedFlags()
    }

    /**
     * Reads 0 before any markSynced, so the first check measures elapsed time from zero.
     */
    private val lastSyncTime: Long
        get() = syncPrefs.getLong(StringLookup.lookup("243"), 0L)

    /**
     * Returns deep copies of the current Feature Flags, only those with the given id if one is passed
     */
    fun getFlags(id: String? = null): List<FeatureFlag> = cachedFlags.filter { id == null || StringUtils.safeEquals(it.id, id) }.map { it.deepcopy() }

    /**
     * Replaces the cached feature flags with the given data and persists them
     */
    fun updateFlags(featureFlagsData: JSONArray): FeatureFlagUpdate {
        // If parsing throws, the cache and storage both keep their old contents.
        cachedFlags = FeatureFlagParser.parse(featureFlagsData)

        // Build new map
        val prefsEditor = flagPrefs.edit()
        // Clearing drops stored flags that are missing from the new array. A duplicate id
        // overwrites the earlier entry here, though both flags stay in the cache.
        prefsEditor.clear()
        cachedFlags.forEach { flag ->
            try {
                prefsEditor.putString(flag.id, flag.forJsonPut().toString())
            } catch (e: Exception) {
                // A flag that fails to serialize stays in the cache but is not stored, so it is
                // lost on the next reload.
                Logger2.log(this, Logger2.LogLevel.E, e) { "${StringLookup.lookup("217")}$flag." }
            }
        }
        prefsEditor.apply()

        // Log storage
        Logger2.log(this) { StringLookup.lookup("219") }

        return FeatureFlagUpdate(cachedFlags.map { it.deepcopy() })
    }

    /**
     * Stores the current time as the last sync time and notifies the Braze manager.
     */
    fun markSynced() {
        syncPrefs.edit().putLong(StringLookup.lookup("243"), TimeProvider.now()).apply()
        brazeManager.requestFlush()
    }

    fun refreshIfDue() {
        // Example: last sync 1000, now 1500 and retryCount 600 give 500 < 600, so it only logs and
        // returns.
        if (TimeProvider.now() - lastSyncTime < serverConfigStorageProvider.retryCount) {
            Logger2.log(this, Logger2.LogLevel.I) { StringLookup.lookup("215") }
            return
        }

        markSynced()
    }

    /**
     * Loads cached feature flags from local storage
     */
    private fun loadCachedFlags() {
        val allPreferences = flagPrefs.all

        if (allPreferences == null || allPreferences.isEmpty()) {
            Logger2.log(this) { StringLookup.lookup("193") }
            cachedFlags = emptyList()
            return
        }

        val flagKeys = allPreferences.keys
        if (flagKeys.isEmpty()) {
            Logger2.log(this, Logger2.LogLevel.W) { StringLookup.lookup("199") }
            cachedFlags = emptyList()
            return
        }

        val loadedFlags = mutableListOf<FeatureFlag>()
        // Blank values, invalid JSON and flags the parser returns null for are each skipped
        // without stopping the loop.
        flagKeys.forEach { key ->
            val value = allPreferences[key] as String?
            try {
                if (value.isNullOrBlank()) {
                    Logger2.log(this, Logger2.LogLevel.W) {
                        "${StringLookup.lookup("207")}$key${StringLookup.lookup("208")}"
                    }
                    return@forEach
                }

                val jsonObject = JSONObject(value)

                FeatureFlagParser.parse(jsonObject)?.let { parsedFlag -> loadedFlags.add(parsedFlag) }
            } catch (e: Exception) {
                Logger2.log(this, Logger2.LogLevel.E, e) { StringLookup.lookup("213") + value }
            }
        }

        cachedFlags = loadedFlags
    }

    companion object
}
