package app.config

/** What [RequestQueue] attaches to a request about the device and its user. */
interface DeviceDataProvider : DeviceIdProvider {
    fun getRegistrationId(): String?

    fun getUserId(): String?

    /** The device fields that changed since they were last sent, null when none are to be sent. */
    fun getUserData(): DeviceRecord?
}
