package app.config

/**
 * The SDK's manager that the request pipeline and the parsers report to: it logs events, sends
 * requests again and tells who the user is. [EngagementManager] is the SDK's own.
 */
interface SdkManager {
    /** Logs [event] for the current session and user; false when it is not logged (SDK off, a repeat). */
    fun logEvent(event: TriggerEventBase): Boolean

    fun addEvent(event: TriggerEventBase): Boolean = logEvent(event)

    fun publish(event: TriggerEventBase) {
        logEvent(event)
    }

    /** Logs [error] as an error event. */
    fun publishError(error: Throwable)

    fun getUserId(): String?

    /** Sends the request again ([ApiRequestProcessor.handleError]'s retry). */
    fun retryRequest(request: ConfigurationProvider)

    /** Sends the queued events and user and device data now. */
    fun requestFlush()

    /** A triggered card action fires: its templated message is fetched for [triggerEvent]. */
    fun onCardTriggered(card: TriggerAction, triggerEvent: TriggerEvent)

    /** A new id for what one response brings, so its stored parts are stamped alike. */
    fun tag(): String

    /** Whether the triggers may be asked for ([SessionCoordinator.startSession]). */
    fun isEnabled(): Boolean

    fun setEnabled(enabled: Boolean)

    /** Sends a request that asks the server to answer with what [config] names (the triggers). */
    fun sendRespondConfig(config: RespondConfig.Builder)

    /** Adds [event] to the running session's events as it is (a sealed session's end). */
    fun publishEvent(event: TriggerEventBase)

    /** Logs a failure of the SDK's event storage as an error event. */
    fun recordEvent(error: Throwable) = publishError(error)

    /** Logs a failed flush as an error event. */
    fun reportError(error: Throwable) = publishError(error)

    /** Asks the server for the content cards. */
    fun refreshContentCards(updatedAt: Long, syncedAt: Long, retryCount: Int = 0)

    /** Logs where the device is and hands it to the triggers. */
    fun logLocation(location: GeoPoint)

    /** Logs a geofence event for analytics. */
    fun logTriggerEvent(event: TriggerEventBase): Boolean = logEvent(event)

    /** Logs a geofence transition and sends it at once. */
    fun sendTriggerEvent(event: TriggerEventBase)
}
