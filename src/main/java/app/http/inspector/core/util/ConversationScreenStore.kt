package app.http.inspector.core.util

import core.domain.errors.ChatEvent
import core.domain.errors.ConnectionState
import core.domain.errors.ConversationData
import core.domain.errors.ConversationListener
import core.domain.errors.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import priravan.l129abc14.u7f4c2886.effect.Action2
import sdk.conversation.core.model.Conversation
import sdk.conversation.core.model.Message
import sdk.conversation.core.model.MessageContent
import sdk.conversation.core.model.MessageStatus

/** What the conversation screen shows: the conversation (null until it is open) and whether the chat is connected. */
data class ConversationScreenState(
    val conversation: Conversation? = null,
    val connectionState: ConnectionState? = null,
)

/**
 * The conversation screen's store: runs the screen's actions ([MessageState]s) through the chat SDK's kit, and keeps
 * the conversation the kit reports after each of them, and after each message the realtime connection brings.
 */
class ConversationScreenStore(private val kit: ConversationData) : ConversationListener {
    private val mutableState = MutableStateFlow(ConversationScreenState())
    val state: StateFlow<ConversationScreenState> = mutableState

    init {
        kit.addEventListener(this)
    }

    private val conversationId get() = mutableState.value.conversation?.id

    /** Opens the user's conversation (the first it has, else a new one); true once it is open. */
    suspend fun open(): Boolean {
        if (conversationId != null) return true
        val existing = kit.currentUser?.conversations?.firstOrNull()?.id.orEmpty()
        val opened = kit.dispatch<Conversation>(Action2.OpenConversation(existing))
        if (opened is Result.Success) mutableState.update { it.copy(conversation = opened.value) }
        return opened is Result.Success
    }

    suspend fun dispatchAction(action: MessageState) {
        val conversationId = conversationId ?: return
        when (action) {
            is MessageState.TextMessage -> send(
                conversationId,
                Message.create(MessageContent.TextContent2(action.textMessage), action.metadata, action.payload),
            )
            is MessageState.FailedMessage -> retry(conversationId, action.failedMessageContainer.message)
            is MessageState.FormMessage -> send(
                conversationId,
                Message.create(MessageContent.FormResponseContent(action.formMessageContainer.message.id, action.fields)),
            )
            is MessageState.UploadBatch -> action.uploads.forEach { file ->
                kit.dispatch<Message>(
                    Action2.UploadAction(
                        Message.create(MessageContent.FileUploadContent(file.uri, file.name, file.size, file.mimeType)),
                        conversationId,
                    ),
                )
            }
            is MessageState.ActivityMessage -> kit.dispatch<Unit>(Action2.ActivityReceived(action.activityData, conversationId))
            else -> Unit
        }
    }

    /** A failed message is sent again as it was (an upload is uploaded again). */
    private suspend fun retry(conversationId: String, message: Message) {
        val pending = message.copy(status = MessageStatus.PENDING)
        if (message.content is MessageContent.FileUploadContent) kit.dispatch<Message>(Action2.UploadAction(pending, conversationId))
        else send(conversationId, pending)
    }

    private suspend fun send(conversationId: String, message: Message) {
        kit.dispatch<Message>(Action2.SendMessage(conversationId, message))
    }

    override fun onEvent(conversationKitEvent: ChatEvent) {
        when (conversationKitEvent) {
            is ChatEvent.ConversationUpdated -> mutableState.update { state ->
                if (state.conversation?.id == conversationKitEvent.conversation.id) state.copy(conversation = conversationKitEvent.conversation)
                else state
            }
            is ChatEvent.ConnectionStatusChanged -> mutableState.update { it.copy(connectionState = conversationKitEvent.connectionStatus) }
            else -> Unit
        }
    }

    fun close() = kit.removeEventListener(this)
}
