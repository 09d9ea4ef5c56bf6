package app.config

/** The advertising id the app hands the SDK and whether ad tracking is on; both go out with the device data. */
class AdvertisingData {
    @Volatile
    var advertisingId: String? = null
        private set

    @Volatile
    var adTrackingEnabled: Boolean? = null
        private set

    fun setValue(value: String) {
        advertisingId = value
    }

    fun setFlag(flag: Boolean) {
        adTrackingEnabled = flag
    }
}
