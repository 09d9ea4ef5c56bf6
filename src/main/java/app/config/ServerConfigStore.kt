/*
 * Keeps the server-sent RemoteConfig in memory and mirrors it into a SharedPreferences file whose
 * name ends with the API key. Each getter reads the in-memory config under a ReentrantLock and
 * falls back to the stored value for that field, and construction uses those fallbacks to rebuild
 * the config from disk. saveConfig swaps in a new config, may notify the listener, then persists
 * it. tryAcquire and release bracket a fetch, using a coroutine Mutex as a non-blocking busy flag.
 */
package app.config

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.broadcast.Logger2
import app.broadcast.Logger2.log
import app.crypto.StringLookup
import app.device.ui.PreferenceStringReader
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.sync.Mutex
import org.json.JSONArray

class ServerConfigStore(context: Context, apiKey: String, private val listener: ServerConfigUpdateListener) {
    /**
     * The file name is a looked-up prefix plus apiKey, so each key gets its own stored config.
     */
    private val prefs: SharedPreferences =
        context.openPreferences(StringLookup.lookupSecureString("427") + apiKey)
    private val lock = ReentrantLock()
    /**
     * Held from a successful tryAcquire until release; it is only tried, checked and unlocked,
     * never suspended on.
     */
    private val mutex = Mutex()

    var config: RemoteConfig? = null

    /**
     * Kotlin runs initializers in order, so this must stay below prefs, lock, mutex and config, or
     * the getters would use them before they are set.
     */
    init {
        initDefaults()
    }

    // Reads a JSON array stored under the given key, keeping only its string entries
    private fun readStringSet(storageKey: String): Set<String> {
        return try {
            val json = PreferenceStringReader.getString(prefs, storageKey, StringLookup.lookupSecureString("428"))
            if (!json.isNullOrBlank()) {
                // Non-string entries are dropped, so ["a", 1, "b"] yields {"a", "b"}; a null or
                // blank value yields an empty set.
                val jsonArray = JSONArray(json)
                (0 until jsonArray.length()).asSequence()
                    .filter { jsonArray.opt(it) is String }
                    .map { jsonArray.get(it) as String }
                    .toHashSet()
            } else {
                HashSet()
            }
        } catch (e: Exception) {
            // Malformed JSON or any other failure is logged and treated as an empty set instead of
            // being thrown.
            log(Logger2.LogLevel.E, e) { StringLookup.lookupSecureString("291") }
            HashSet()
        }
    }

    // Seeds the in-memory config from the persisted values
    private fun initDefaults() {
        // config is still null here, so every getter reads its stored value; with nothing stored,
        // numbers come back as -1 (configTime as 0) and flags as false.
        val defaults = RemoteConfig(
            blocklistedAttributes = eventNames,
            blocklistedEvents = userIds,
            blocklistedPurchases = tagNames,
            configTime = ttl,
            messagingSessionTimeout = timeout,
            minTimeSinceLastRequest = version,
            minTimeSinceLastReport = maxRetries,
            maxNumToRegister = batchSize,
            geofencesEnabled = isVerbose,
            geofencesEnabledSet = isAnalyticsOn,
            testUserDeviceLoggingEnabled = isLoggingOn,
            isContentCardsFeatureEnabled = isEnabled,
            ephemeralEventsEnabled = isSampled,
            featureFlagsEnabled = isDebug,
            featureFlagsRefreshRateLimit = retryCount
        )
        lock.withLock { config = defaults }
    }

    /**
     * Returns null at once when another caller holds the mutex; otherwise it leaves the mutex
     * locked and returns the config time with its expiry, and the caller must later call release.
     */
    fun tryAcquire(): Pair<Long, Boolean>? {
        if (!mutex.tryLock()) {
            log(Logger2.LogLevel.V) { StringLookup.lookupSecureString("258") }
            return null
        }
        return Pair(ttl, isExpired)
    }

    fun saveConfig(serverConfig: RemoteConfig) {
        // Must be read before config is replaced, since isEnabled reads config; it is true only
        // for an off-to-on switch, e.g. false then true.
        val contentCardsChange = !isEnabled && serverConfig.contentCardsEnabled

        lock.withLock { config = serverConfig }

        // The listener runs after the new config is in memory but before it is written to disk.
        if (contentCardsChange) {
            log { StringLookup.lookupSecureString("276") }
            listener.onServerConfigUpdated()
        }

        try {
            prefs.edit {
                // Null blocklists are skipped, so the set already stored under that key stays on
                // disk.
                serverConfig.blocklistedEvents?.let { putString(StringLookup.lookupSecureString("431"), JSONArray(it).toString()) }
                serverConfig.blocklistedAttributes?.let { putString(StringLookup.lookupSecureString("432"), JSONArray(it).toString()) }
                serverConfig.blocklistedPurchases?.let { putString(StringLookup.lookupSecureString("433"), JSONArray(it).toString()) }
                putLong(StringLookup.lookupSecureString("434"), serverConfig.configTime)
                putInt(StringLookup.lookupSecureString("435"), serverConfig.minTimeSinceLastRequest)
                putInt(StringLookup.lookupSecureString("436"), serverConfig.minTimeSinceLastReport)
                putInt(StringLookup.lookupSecureString("437"), serverConfig.maxNumToRegister)
                putBoolean(StringLookup.lookupSecureString("438"), serverConfig.geofencesEnabled)
                putBoolean(StringLookup.lookupSecureString("439"), serverConfig.geofencesEnabledSet)
                putLong(StringLookup.lookupSecureString("440"), serverConfig.messagingSessionTimeout)
                putBoolean(StringLookup.lookupSecureString("441"), serverConfig.testUserDeviceLoggingEnabled)
                putBoolean(StringLookup.lookupSecureString("442"), serverConfig.contentCardsEnabled)
                putBoolean(StringLookup.lookupSecureString("443"), serverConfig.ephemeralEventsEnabled)
                putBoolean(StringLookup.lookupSecureString("444"), serverConfig.featureFlagsEnabled)
                putInt(StringLookup.lookupSecureString("445"), serverConfig.featureFlagsRefreshRateLimit)
            }
        } catch (e: Exception) {
            // A failed write is only logged; memory keeps the new values, so memory and disk can
            // differ until the next successful save.
            log(Logger2.LogLevel.E, e) { StringLookup.lookupSecureString("283") }
        }

        log(Logger2.LogLevel.V) { StringLookup.lookupSecureString("288") + serverConfig }
    }

    /**
     * Each getter reads the same preference key that saveConfig writes for its field, whatever the
     * getter's name; eventNames, for one, returns blocklistedAttributes. The stored value is used
     * only while config is null, and for the blocklist getters also when that set is null.
     */
    val eventNames: Set<String>
        get() = lock.withLock { config?.blocklistedAttributes ?: readStringSet(StringLookup.lookupSecureString("432")) }

    val userIds: Set<String>
        get() = lock.withLock { config?.blocklistedEvents ?: readStringSet(StringLookup.lookupSecureString("431")) }

    val tagNames: Set<String>
        get() = lock.withLock { config?.blocklistedPurchases ?: readStringSet(StringLookup.lookupSecureString("433")) }

    /**
     * Falls back to 0 rather than -1, which isExpired counts as expired.
     */
    val ttl: Long
        get() = lock.withLock { config?.configTime ?: prefs.getLong(StringLookup.lookupSecureString("434"), 0L) }

    val retryCount: Int
        get() = lock.withLock {
            config?.featureFlagsRefreshRateLimit
                ?: prefs.getInt(StringLookup.lookupSecureString("445"), -1)
        }

    val batchSize: Int
        get() = lock.withLock { config?.maxNumToRegister ?: prefs.getInt(StringLookup.lookupSecureString("437"), -1) }

    val timeout: Long
        get() = lock.withLock {
            config?.messagingSessionTimeout
                ?: prefs.getLong(StringLookup.lookupSecureString("440"), -1L)
        }

    val maxRetries: Int
        get() = lock.withLock {
            config?.minTimeSinceLastReport
                ?: prefs.getInt(StringLookup.lookupSecureString("436"), -1)
        }

    val version: Int
        get() = lock.withLock {
            config?.minTimeSinceLastRequest
                ?: prefs.getInt(StringLookup.lookupSecureString("435"), -1)
        }

    val isEnabled: Boolean
        get() = lock.withLock {
            config?.contentCardsEnabled
                ?: prefs.getBoolean(StringLookup.lookupSecureString("442"), false)
        }

    val isSampled: Boolean
        get() = lock.withLock {
            config?.ephemeralEventsEnabled
                ?: prefs.getBoolean(StringLookup.lookupSecureString("443"), false)
        }

    val isDebug: Boolean
        get() = lock.withLock {
            config?.featureFlagsEnabled
                ?: prefs.getBoolean(StringLookup.lookupSecureString("444"), false)
        }

    val isVerbose: Boolean
        get() = lock.withLock {
            config?.geofencesEnabled
                ?: prefs.getBoolean(StringLookup.lookupSecureString("438"), false)
        }

    val isAnalyticsOn: Boolean
        get() = lock.withLock {
            config?.geofencesEnabledSet
                ?: prefs.getBoolean(StringLookup.lookupSecureString("439"), false)
        }

    val isLoggingOn: Boolean
        get() = lock.withLock {
            config?.testUserDeviceLoggingEnabled
                ?: prefs.getBoolean(StringLookup.lookupSecureString("441"), false)
        }

    /**
     * True for any configTime of zero or below, e.g. a store with nothing saved reads 0 and is
     * expired.
     */
    val isExpired: Boolean
        get() = ttl <= 0

    /**
     * Unlocks only when the mutex is held, so a release without a successful tryAcquire does
     * nothing instead of throwing.
     */
    fun release() {
        log(Logger2.LogLevel.V) { StringLookup.lookupSecureString("260") }
        if (mutex.isLocked) {
            log { StringLookup.lookupSecureString("262") }
            mutex.unlock()
        }
    }

    companion object
}
