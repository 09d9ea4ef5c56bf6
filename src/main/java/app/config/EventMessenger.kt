package app.config

import app.broadcast.Logger2
import app.events.EventSubscriber
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The SDK's [InternalEventMessenger]: a message goes, on the publishing thread, to each subscriber of its
 * class; a subscriber that throws is logged and the others still get the message.
 */
class EventMessenger : InternalEventMessenger {
    private val subscribers = ConcurrentHashMap<Class<*>, CopyOnWriteArraySet<EventSubscriber<*>>>()
    private val onceSubscribers = ConcurrentHashMap<Class<*>, CopyOnWriteArraySet<EventSubscriber<*>>>()

    @Suppress("UNCHECKED_CAST")
    override fun <T> publish(message: T, eventClass: Class<T>) {
        val once = onceSubscribers.remove(eventClass).orEmpty()
        for (subscriber in subscribers[eventClass].orEmpty() + once) {
            try {
                (subscriber as EventSubscriber<T>).onEvent(message)
            } catch (e: Exception) {
                Logger2.log(this, Logger2.LogLevel.E, e) { "${eventClass.name}: $message" }
            }
        }
    }

    override fun <T> register(subscriber: EventSubscriber<T>, eventClass: Class<T>): Boolean =
        subscribers.getOrPut(eventClass) { CopyOnWriteArraySet() }.add(subscriber)

    override fun <T> unregister(subscriber: EventSubscriber<T>, eventClass: Class<T>): Boolean =
        subscribers[eventClass]?.remove(subscriber) == true || onceSubscribers[eventClass]?.remove(subscriber) == true

    override fun clear() {
        subscribers.clear()
        onceSubscribers.clear()
    }

    override fun <T> subscribeOnce(subscriber: EventSubscriber<T>, eventClass: Class<T>) {
        onceSubscribers.getOrPut(eventClass) { CopyOnWriteArraySet() }.add(subscriber)
    }
}
