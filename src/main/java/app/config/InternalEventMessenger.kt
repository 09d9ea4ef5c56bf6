/*
 * Declares a publish and subscribe contract in which messages and subscribers are matched through
 * an explicit event Class.
 */
package app.config

import app.events.EventSubscriber

/**
 * Implementations need not provide subscribe; it forwards to register and returns its result.
 */
interface InternalEventMessenger {
    fun <T> publish(message: T, eventClass: Class<T>)
    fun <T> register(subscriber: EventSubscriber<T>, eventClass: Class<T>): Boolean
    fun <T> unregister(subscriber: EventSubscriber<T>, eventClass: Class<T>): Boolean
    fun clear()
    fun <T> subscribeOnce(subscriber: EventSubscriber<T>, eventClass: Class<T>)

    /** [register] under the name most callers use. */
    fun <T> subscribe(subscriber: EventSubscriber<T>, eventClass: Class<T>): Boolean = register(subscriber, eventClass)
}
