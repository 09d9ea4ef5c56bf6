package priravan.l129abc14.u7f4c2886.effect

import core.domain.errors.ConnectionState
import core.domain.errors.ConversationKitSettings
import core.domain.errors.Result
import sdk.conversation.core.model.ClientConfig
import sdk.conversation.core.model.Conversation
import sdk.conversation.core.model.ConversationParticipant
import sdk.conversation.core.model.Message
import sdk.conversation.core.model.User

/** What a processor made of an action; [EffectProcessor] turns it into events, a new access level and a result. */
sealed class ActionOutcome {
    data class Initialized(val settings: ConversationKitSettings) : ActionOutcome()
    data class ConfigLoaded(val settings: ConversationKitSettings, val result: Result<ClientConfig>) : ActionOutcome()
    data class ConnectionChanged(val connectionStatus: ConnectionState) : ActionOutcome()
    data class UserResult(
        val result: Result<User>,
        val settings: ConversationKitSettings? = null,
        val config: ClientConfig? = null,
        val clientId: String? = null,
    ) : ActionOutcome()
    data class CollectionLoaded(val result: Result<Conversation>) : ActionOutcome()
    data class ConversationResult(val result: Result<Conversation>) : ActionOutcome()
    data class ItemLoaded(val result: Result<Conversation>) : ActionOutcome()
    data class MessageSent(val message: Message, val conversationId: String, val conversation: Conversation?) : ActionOutcome()
    data class ConversationOpened(val conversation: Conversation?) : ActionOutcome()
    data class MessageResult(
        val result: Result<Message>,
        val message: Message?,
        val conversationId: String,
        val conversation: Conversation?,
    ) : ActionOutcome()
    data class PushTokenReceived(val token: String) : ActionOutcome()
    data class ConversationChanged(val conversation: Conversation?) : ActionOutcome()
    data class MessageResultSuccess(val result: Result<Message>, val conversation: Conversation, val message: Message) :
        ActionOutcome()
    object MessageResultEmpty : ActionOutcome()
    data class PushTokenRegistered(val result: Result<Unit>, val token: String) : ActionOutcome()
    data class ActivityReported(val activityEvent: ConversationParticipant, val conversation: Conversation?) :
        ActionOutcome()
    data class UserChanged(val user: User) : ActionOutcome()
    data class FailureReported(val result: Result<Any?>) : ActionOutcome()
    data class ResultReceived(val result: Result<Any?>) : ActionOutcome()
}
