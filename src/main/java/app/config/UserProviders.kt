package app.config

/** Hands [UserProfile] the push token the device is registered with (null while it has none). */
fun interface PushRegistrationProvider {
    fun getPushToken(): String?
}

/** Tells [UserProfile] whether the SDK is enabled; a disabled SDK keeps no user data. */
fun interface SdkEnablementProvider {
    fun isEnabled(): Boolean
}

/** Told when the server config turns content cards on ([ServerConfigStore.saveConfig]). */
fun interface ServerConfigUpdateListener {
    fun onServerConfigUpdated()
}
