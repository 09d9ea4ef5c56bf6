/*
 * Builds a ConversationParticipant from a realtime subscriber event body. It looks up the activity
 * type and the role from their raw values, and converts the last-read time with DateConverter.
 */
package sdk.conversation.core.model

import sdk.chat.core.effect.realtime.SubscriberEventBody
import sdk.conversation.core.internal.util.DateConverter

fun SubscriberEventBody.toConversation(conversationId: String, appMakerLastRead: Double?): ConversationParticipant {
    // firstOrNull gives null when no enum entry matches, so an unknown type or role value is
    // passed on as null rather than failing.
    val type = ActivityData.values().firstOrNull { it.type == this.type }
    val externalId = appUserId
    val role = ParticipantRole.values().firstOrNull { it.value == this.role }
    // business participants take the app maker's last read time, everyone else their own.
    val lastRead = if (ParticipantRole.BUSINESS.value == this.role) DateConverter.toDate(appMakerLastRead) else DateConverter.toDate(data.lastRead)

    return ConversationParticipant(
        conversationId = conversationId,
        activityData = type,
        userId = externalId,
        role = role,
        lastRead = lastRead,
    )
}
