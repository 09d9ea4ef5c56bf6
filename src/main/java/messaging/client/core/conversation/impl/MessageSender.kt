package messaging.client.core.conversation.impl

import chat.conversation.client.effect.rest.UserRestClient
import com.client.messaging.effect.data.model.AuthorMessage
import com.client.messaging.effect.data.model.ClientInfo
import com.client.messaging.effect.data.model.ClientRequest
import com.client.messaging.effect.data.model.ConversationMessages
import com.client.messaging.effect.data.model.DeviceInfo
import com.client.messaging.effect.data.model.Intent2
import com.client.messaging.effect.data.model.MessageRef
import core.domain.errors.AppError
import core.domain.errors.ConversationKitSettings
import core.domain.errors.Result
import priravan.l129abc14.u7f4c2886.effect.Action2
import priravan.l129abc14.u7f4c2886.effect.ActionOutcome
import priravan.l129abc14.u7f4c2886.effect.ActionProcessor
import sdk.chat.core.effect.realtime.RealtimeConnection
import sdk.conversation.core.model.Author
import sdk.conversation.core.model.ClientConfig
import sdk.conversation.core.model.Conversation
import sdk.conversation.core.model.ConversationMapper
import sdk.conversation.core.model.ConversationType
import sdk.conversation.core.model.Message
import sdk.conversation.core.model.MessageContent
import sdk.conversation.core.model.MessageStatus
import sdk.conversation.core.model.ParticipantRole
import sdk.conversation.core.model.User
import sdk.conversation.core.model.buildMessage
import sdk.conversation.core.model.isSameMessage
import sdk.conversation.core.model.toMessageDto
import kotlin.coroutines.Continuation

/**
 * A user is logged in: opens its conversations, sends its messages and files, and takes in the messages the
 * realtime connection brings. Holds the conversations it has opened.
 */
class MessageSender(
    val config: ClientConfig,
    val conversationKitSettings: ConversationKitSettings,
    user: User,
    private val restClient: UserRestClient,
    private val realtimeConnection: RealtimeConnection?,
    private val clientId: String,
) : ActionProcessor {
    val uploadResponseAwaiters: MutableMap<String, Continuation<MessageRef>> = mutableMapOf()
    private val conversations = user.conversations.associateBy { it.id }.toMutableMap()
    private val loggedIn = user

    /** The logged-in user, with the conversations opened since. */
    val user: User get() = loggedIn.copy(conversations = conversations.values.toList())
    private val authorization get() = buildAuthorizationHeader(loggedIn)

    override suspend fun process(action: Action2): ActionOutcome = when (action) {
        is Action2.OpenConversation -> ActionOutcome.ConversationOpened(
            try {
                val answer = if (action.conversationId.isEmpty()) {
                    restClient.createConversation(
                        authorization,
                        ClientRequest(ConversationType.PERSONAL, Intent2.CONVERSATION_START, client()),
                    )
                } else {
                    restClient.getMessages(authorization, action.conversationId)
                }
                store(answer.toConversation())
            } catch (e: Exception) {
                null
            },
        )
        is Action2.SendMessage -> send(Action2.SendAction(action.message, action.conversationId))
        is Action2.SendAction -> send(action)
        is Action2.UploadAction -> upload(action)
        is Action2.MessageReceived -> {
            val conversation = conversations[action.conversationId]?.let { conversation ->
                if (conversation.messages.any { it.isSameMessage(action.message) }) conversation
                else store(conversation.copy(messages = conversation.messages + action.message))
            }
            ActionOutcome.MessageResult(Result.Success(action.message), action.message, action.conversationId, conversation)
        }
        is Action2.ConnectionStatusChanged -> ActionOutcome.ConnectionChanged(action.connectionStatus)
        Action2.Logout, Action2.Disconnect -> {
            realtimeConnection?.disconnect()
            ActionOutcome.ResultReceived(Result.Success(Unit))
        }
        else -> ActionOutcome.FailureReported(Result.Failure(AppError.FailureKindFive))
    }

    /** The message is pending in its conversation until the server answers; then it is the sent one, or failed. */
    private suspend fun send(action: Action2.SendAction): ActionOutcome {
        val pending = action.message.copy(status = MessageStatus.PENDING)
        update(action.conversationId) { messages -> messages.filterNot { it.isSameMessage(pending) } + pending }
        val message = try {
            restClient.sendMessage(
                authorization,
                action.conversationId,
                AuthorMessage(Author(user.id, ParticipantRole.USER, user.givenName.orEmpty()), pending.toMessageDto()),
            ).messages.first().buildMessage(created = pending.created, localId = pending.localId)
        } catch (e: Exception) {
            null
        }
        val marker = if (message != null) SentMessageReplacer(action, message) else MessageFailureMarker(action)
        val conversation = update(action.conversationId) { messages -> messages.map(marker).distinctBy { it.id } }
        return ActionOutcome.MessageSent(message ?: marker(pending), action.conversationId, conversation)
    }

    private suspend fun upload(action: Action2.UploadAction): ActionOutcome {
        val file = action.message.content as? MessageContent.FileUploadContent
            ?: return ActionOutcome.FailureReported(Result.Failure(AppError.FailureKindFour))
        update(action.conversationId) { it + action.message.copy(status = MessageStatus.PENDING) }
        val sent = try {
            restClient.uploadFile(authorization, action.conversationId, file)
        } catch (e: Exception) {
            null
        }
        val marker: (Message) -> Message = if (sent != null) SentStatusMarker(action, sent) else FailedStatusMarker(action)
        val conversation = update(action.conversationId) { messages -> messages.map(marker).distinctBy { it.id } }
        return ActionOutcome.MessageSent(marker(action.message), action.conversationId, conversation)
    }

    private fun update(conversationId: String, change: (List<Message>) -> List<Message>): Conversation? =
        conversations[conversationId]?.let { store(it.copy(messages = change(it.messages))) }

    private fun store(conversation: Conversation) = conversation.also { conversations[it.id] = it }

    private fun ConversationMessages.toConversation() =
        ConversationMapper.toConversation(conversation.copy(messages = messages), user.id, appUsers)
            .copy(hasPrevious = hasPrevious ?: false)

    private fun client() = ClientInfo(
        id = clientId,
        platform = "android",
        integrationId = conversationKitSettings.integrationId,
        pushNotificationToken = null,
        appVersion = null,
        info = DeviceInfo(config.app.id, null, null, null, "android", null, null, null, null, null),
    )
}
