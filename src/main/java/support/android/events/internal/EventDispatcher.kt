package support.android.events.internal

import core.domain.errors.ChatEvent
import core.domain.errors.ConversationListener
import java.util.concurrent.CopyOnWriteArraySet

/** Hands a session's events to the listeners registered on it. */
class EventDispatcher {
    private val listeners = CopyOnWriteArraySet<ConversationListener>()

    fun addEventListener(listener: ConversationListener) {
        listeners += listener
    }

    fun removeEventListener(listener: ConversationListener) {
        listeners -= listener
    }

    fun notifyEventListeners(event: ChatEvent) = listeners.forEach { it.onEvent(event) }
}
