package priravan.l129abc14.u7f4c2886.effect

import core.domain.errors.ChatEvent

/**
 * Utility class for building a list of ChatEvents.
 * Supports nullable event addition.
 */
internal class EventBuilder(block: EventBuilder.() -> Unit) {
    private val events = mutableListOf<ChatEvent>()

    init {
        this.block()
    }

    // Add the event built from data only if data is non-null
    fun <T : Any> event(data: T?, block: (T) -> ChatEvent) {
        data?.let { events += block(it) }
    }

    // Always add the event
    fun event(block: () -> ChatEvent) {
        events += block()
    }

    fun toList(): List<ChatEvent> = events.toList()
}

internal fun buildEvents(block: EventBuilder.() -> Unit): List<ChatEvent> = EventBuilder(block).toList()
