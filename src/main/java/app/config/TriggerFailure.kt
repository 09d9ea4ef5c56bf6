/*
 * Value that pairs a TriggerEvent with the TriggerAction that failed for it, with equality,
 * hashing and text all built from both fields. equals compares the fields through
 * ReflectionUtils.safeEquals. hashCode combines them as the event hash times 31 plus the action
 * hash.
 */
package app.config

import app.crypto.StringLookup.lookupSecureString
import app.reflect.ReflectionUtils

class TriggerFailure(
    val originalTriggerEvent: TriggerEvent,
    val failedTriggeredAction: TriggerAction
) {
    override fun equals(other: Any?): Boolean {
        // Returns true for the same instance and false for null or any non-TriggerFailure;
        // otherwise it casts so the fields can be checked.
        val failureOther = if (this === other) return true else (other as? TriggerFailure) ?: return false
        if (!ReflectionUtils.safeEquals(originalTriggerEvent, failureOther.originalTriggerEvent)) return false
        if (!ReflectionUtils.safeEquals(failedTriggeredAction, failureOther.failedTriggeredAction)) return false
        return true
    }

    override fun hashCode(): Int = originalTriggerEvent.hashCode() * 31 + failedTriggeredAction.hashCode()

    override fun toString(): String {
        return StringBuilder(lookupSecureString("1504"))
            .append(originalTriggerEvent)
            .append(lookupSecureString("1505"))
            .append(failedTriggeredAction)
            .append(')')
            .toString()
    }
}
