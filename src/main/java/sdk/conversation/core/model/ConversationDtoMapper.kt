package sdk.conversation.core.model

import com.client.messaging.effect.data.model.AppUser
import com.client.messaging.effect.data.model.ConversationDto
import sdk.conversation.core.internal.util.DateConverter

/** Server conversations to the SDK's. */
object ConversationMapper {
    fun toConversation(dto: ConversationDto, userId: String, appUsers: Map<String, AppUser>): Conversation {
        val participants = dto.participants.map { it.toConversationSummary() }
        val messages = dto.messages.orEmpty().map { it.buildMessage() }
        return Conversation(
            id = dto.id,
            displayName = dto.displayName,
            description = dto.description,
            iconUrl = dto.iconUrl,
            type = ConversationType.findByValue(dto.type),
            isDefault = dto.isDefault,
            business = dto.appMakers,
            businessLastRead = DateConverter.toDate(dto.appMakerLastRead),
            lastUpdatedAt = dto.lastUpdatedAt,
            myself = participants.firstOrNull { it.userId == userId },
            participants = participants,
            messages = messages,
            hasPrevious = false,
        )
    }
}

/** The app's own record to the SDK's. */
object AppMapper {
    fun mapApp(app: com.client.messaging.effect.data.model.StatusRecord) = StatusEntry(app.id, app.status, app.name)
}

/** The server's retry policy to the SDK's. */
object RetryPolicyMapper {
    fun mapRetryPolicy(policy: sdk.client.core.settings.model.RetryPolicy): RetryPolicy = policy.toRetryConfig()
}
