package app.messages

import android.content.Context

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

    val triggerActionMinimumTimeIntervalInSeconds: Long
        get() = getIntValue("trigger_action_minimum_time_interval_seconds", 30).toLong()
}
