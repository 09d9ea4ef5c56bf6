/*
 * Declares the getters a container implements to hand out shared components, plus shutdown. Nine
 * getters return non-null types and eight may return null.
 */
package app.config

interface ComponentProvider {
    fun getNetworkClient() : ServerConfigStore

    fun getRequestQueue(): RequestManager

    fun getPushRegistry(): PushRegistry

    fun getImageCache(): ImageCache

    fun getEventDispatcher(): DeviceCache

    fun getMessageHandler(): MessageHandler

    fun getUserProfile(): UserManager

    fun getSessionTimer(): SignatureStorage

    /**
     * From here most getters return nullable types, so callers must handle null; getCardStore is
     * the one exception.
     */
    fun getSegmentCache(): SegmentCache?

    fun getAttributeStore(): AttributeStore?

    fun getFeatureFlagStorage(): FeatureFlagStorage?

    fun getCardStore(): SessionCoordinator

    fun getContentCards(): ContentCardsManager?

    fun getGeofenceManager(): TriggerManager?

    fun getLocationManager(): LocationManager?

    fun getDataStore(): UserProfile?

    fun getFlushPolicy(): FlushPolicy?

    fun shutdown(): Unit
}
