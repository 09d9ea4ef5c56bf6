package app.events

/**
 * Receives the messages of one class from an [app.config.InternalEventMessenger]. The code names it also
 * app.featureflags.EventSubscriber and sdk.core.events.TriggerListener (import lines point here).
 */
fun interface EventSubscriber<T> {
    fun onEvent(message: T)
}
