/*
 * Wraps a set of trigger events with value equality, an emptiness flag and a test for any event of
 * type D.
 */
package app.config

import app.crypto.StringLookup

class EventFilter constructor(val eventsList: Set<TriggerEventBase>) : EmptyCheckable {
    fun hasMatchingEvent() = eventsList.any { it.eventType == EventType.D }
    override val isEmpty = eventsList.isEmpty()

    /**
     * equals and hashCode both use eventsList alone, so filters with equal sets match as map keys.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true else when (other) {
            !is EventFilter -> false
            else -> eventsList == other.eventsList
        }
    }

    override fun hashCode(): Int = eventsList.hashCode()

    override fun toString(): String = "${StringLookup.lookupSecureString("974")}$eventsList)"
}
