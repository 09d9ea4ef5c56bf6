/*
 * Value type joining an in-app message to its trigger event, triggered action and optional user
 * id. All four fields take part in equals, hashCode and toString.
 */
package app.config

import app.broadcast.JsonMerger
import app.crypto.StringLookup
import app.reflect.ReflectionUtils
import cards.sync.models.inappmessage.ParsedResult

/**
 * An in-app message together with the trigger event and triggered action it belongs to.
 */
class TriggeredMessageEvent(
    val triggerEvent: TriggerEvent,
    val triggeredAction: TriggerAction,
    val inAppMessage: ParsedResult,
    val userId: String?
) {

    override fun equals(other: Any?): Boolean {
        return other is TriggeredMessageEvent &&
                ReflectionUtils.safeEquals(this.triggerEvent, other.triggerEvent) &&
                ReflectionUtils.safeEquals(this.triggeredAction, other.triggeredAction) &&
                ReflectionUtils.safeEquals(this.inAppMessage, other.inAppMessage) &&
                ReflectionUtils.safeEquals(this.userId, other.userId)
    }

    /**
     * Fields are combined in order with multiplier 31, and a null userId adds 0. For example,
     * hashes 1, 2 and 3 with no user give ((1*31+2)*31+3)*31+0 = 31806.
     */
    override fun hashCode(): Int {
        var result = triggerEvent.hashCode()
        result = 31 * result + triggeredAction.hashCode()
        result = 31 * result + inAppMessage.hashCode()
        result = 31 * result + (userId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Only the triggered action's id is printed, while the message is rendered as JSON via
        // forJsonPut. trimIndent then strips common leading whitespace from the whole text.
        return StringBuilder(StringLookup.lookupSecureString("564"))
            .append(JsonMerger.jsonToString(inAppMessage.forJsonPut())).append(StringLookup.lookupSecureString("565")).append(triggeredAction.id)
            .append(StringLookup.lookupSecureString("566")).append(triggerEvent).append(StringLookup.lookupSecureString("567")).append(userId)
            .append(StringLookup.lookupSecureString("568")).toString().trimIndent()
    }
}
