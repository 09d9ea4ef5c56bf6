package app.config

/**
 * Provides the device id.
 */
interface DeviceIdProvider {
    /**
     * Must return a non-null id.
     */
    fun getDeviceId(): String
}
