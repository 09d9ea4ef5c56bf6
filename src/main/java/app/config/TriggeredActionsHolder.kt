package app.config

import app.crypto.StringLookup
import app.reflect.ReflectionUtils

/**
 * Holds a list of [triggeredActions] so they can be passed around as one value.
 */
class TriggeredActionsHolder(val triggeredActions: List<TriggerAction>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TriggeredActionsHolder) return false

        // Two holders are equal exactly when their lists match under ReflectionUtils.safeEquals. A
        // holder always equals itself.
        if (!ReflectionUtils.safeEquals(triggeredActions, other.triggeredActions)) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash comes from the list alone, the same field that equality compares.
        return triggeredActions.hashCode()
    }

    override fun toString(): String {
        // The output is the looked-up prefix, then the list's string form, then a closing
        // parenthesis.
        return StringBuilder(StringLookup.lookupSecureString("1820")).append(triggeredActions).append(')').toString()
    }
}
