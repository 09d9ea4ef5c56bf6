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
}
