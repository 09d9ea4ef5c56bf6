/*
 * Links a user and role to a conversation; only conversationId is required.
 */
package sdk.conversation.core.model

import java.util.Date

data class ConversationParticipant(
    val conversationId: String,
    val activityData: ActivityData?,
    val userId: String?,
    val role: ParticipantRole?,
    val lastRead: Date?,
)
