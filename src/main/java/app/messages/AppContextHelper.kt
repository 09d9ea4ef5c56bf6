package app.messages

import android.content.Context
import cards.sync.enums.DeviceKey
import cards.sync.enums.SdkFlavor

/**
 * The engagement SDK's settings, read from the app's resources by name (a bool or integer resource
 * named as the setting); a setting the app does not define has its default.
 */
open class AppContextHelper(context: Context) {

    private val appContext: Context = context.applicationContext ?: context

    enum class Key {
        SHORT_TIMEOUT,
        MEDIUM_TIMEOUT,
        LONG_TIMEOUT;

        val key: String get() = name.lowercase()
    }

    private fun resourceId(kind: KeyValueStore.Kind, key: String): Int =
        appContext.resources.getIdentifier(key, kind.resourceType, appContext.packageName)

    fun getIntValue(key: String, defaultValue: Int): Int {
        val id = resourceId(KeyValueStore.Kind.INTEGER, key)
        return if (id == 0) defaultValue else appContext.resources.getInteger(id)
    }

    private fun getBooleanValue(key: String, defaultValue: Boolean): Boolean {
        val id = resourceId(KeyValueStore.Kind.BOOLEAN, key)
        return if (id == 0) defaultValue else appContext.resources.getBoolean(id)
    }

    val isGeofencesEnabled: Boolean
        get() = getBooleanValue("geofences_enabled", false)

    @get:JvmName("automaticGeofenceRequestsEnabled")
    val isAutomaticGeofenceRequestsEnabled: Boolean
        get() = getBooleanValue("automatic_geofence_requests_enabled", true)

    fun isAutomaticGeofenceRequestsEnabled(): Boolean = isAutomaticGeofenceRequestsEnabled

    fun isSdkAuthenticationEnabled(): Boolean = getBooleanValue("sdk_authentication_enabled", false)

    val isDeviceObjectAllowlistEnabled: Boolean
        get() = getBooleanValue("device_object_allowlist_enabled", false)

    /** The sender id of the app's push project (string resource `firebase_messaging_sender_id`); null without one. */
    val firebaseSenderId: String?
        get() = appContext.resources.getIdentifier("firebase_messaging_sender_id", "string", appContext.packageName)
            .takeIf { it != 0 }?.let { appContext.getString(it) }

    val triggerActionMinimumTimeIntervalInSeconds: Long
        get() = getIntValue("trigger_action_minimum_time_interval_seconds", 30).toLong()

    /** The API key the app configured the SDK with ([configure]); null before. */
    val apiKey: String?
        get() = configuredApiKey

    /** The base URL the SDK's requests go to ([configure]); null before. */
    val endpoint: String?
        get() = configuredEndpoint

    /** The wrapper the SDK runs under; this app sets none. */
    val sdkFlavor: SdkFlavor?
        get() = null

    /** The SDK metadata the app declares; this app declares none. */
    val sdkMetadata: String?
        get() = null

    /**
     * The device fields the SDK may send while [isDeviceObjectAllowlistEnabled]: the keys listed in the
     * string-array resource `device_object_allowlist` (none when the app has no such resource).
     */
    val deviceObjectAllowlist: Set<DeviceKey>
        get() {
            val id = appContext.resources.getIdentifier("device_object_allowlist", "array", appContext.packageName)
            val keys = if (id == 0) emptyArray() else appContext.resources.getStringArray(id)
            return DeviceKey.entries.filter { it.key in keys }.toSet()
        }

    companion object {
        @Volatile
        var configuredApiKey: String? = null
            private set

        @Volatile
        var configuredEndpoint: String? = null
            private set

        /** The app's configuration of the SDK: its API key and the endpoint its requests go to. */
        @JvmStatic
        fun configure(apiKey: String, endpoint: String) {
            configuredApiKey = apiKey
            configuredEndpoint = endpoint
        }
    }
}
