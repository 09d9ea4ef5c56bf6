/*
 * Turns a chat session's network model into the SDK's user model. It passes the app id and the
 * session user's id into the realtime settings, and maps each conversation with the session's full
 * participant list.
 */
package sdk.conversation.core.model

import com.client.messaging.effect.data.model.ChatSession
import com.client.messaging.effect.data.model.ConnectionConfig
import com.client.messaging.effect.data.model.FeatureToggleDto

fun ConnectionConfig.toRealtimeConfig(appId: String, userId: String): RealtimeSettings {
    return RealtimeSettings(
        enabled,
        baseUrl,
        retryInterval,
        maxConnectionAttempts,
        connectionDelay,
        appId = appId,
        userId = userId
    )
}

fun FeatureToggleDto.toTypingConfig() = ToggleConfig(
    enabled = enabled
)

/**
 * The default builds an id participant from sessionToken when one is present, otherwise an unknown
 * participant. Only id and name participants fill the last two user fields; any other kind leaves
 * both null.
 */
fun ChatSession.toChatConfig(
    appId: String,
    authenticationType: Participant = sessionToken?.let { Participant.IdParticipant(it) }
        ?: Participant.UnknownParticipant
): User {
    return User(
        appUser.id,
        appUser.userId,
        appUser.givenName,
        appUser.surname,
        appUser.email,
        appUser.locale,
        appUser.signedUpAt,
        conversations.map { ConversationMapper.toConversation(it, appUser.id, appUsers) },
        settings.realtime.toRealtimeConfig(appId, appUser.id),
        settings.typing.toTypingConfig(),
        (authenticationType as? Participant.IdParticipant)?.value,
        (authenticationType as? Participant.NameParticipant)?.value,
    )
}
