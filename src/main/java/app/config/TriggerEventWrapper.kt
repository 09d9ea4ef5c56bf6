/*
 * Gives a TriggerEvent value semantics: wrappers are equal when ReflectionUtils.areEqual accepts
 * their events, and the hash comes from the event.
 */
package app.config

import app.crypto.StringLookup
import app.reflect.ReflectionUtils

/**
 * Wrapper around a trigger event.
 */
class TriggerEventWrapper(val triggerEvent: TriggerEvent) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TriggerEventWrapper) return false
        if (!ReflectionUtils.areEqual(triggerEvent, other.triggerEvent)) return false
        return true
    }

    override fun hashCode(): Int {
        return triggerEvent.hashCode()
    }

    override fun toString(): String {
        // The text form is a looked-up prefix, the event, then ')'.
        return StringBuilder(StringLookup.lookupSecureString("1046")).append(triggerEvent).append(')').toString()
    }
}
