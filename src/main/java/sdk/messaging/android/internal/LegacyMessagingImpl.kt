package sdk.messaging.android.internal

import chat.core.ChannelKey
import core.domain.errors.ChatEvent
import core.domain.errors.ConversationData
import core.domain.errors.ConversationListener
import kotlinx.coroutines.CoroutineScope
import sdk.android.messaging.MessagingConnection
import sdk.conversation.core.model.Conversation
import sdk.conversation.core.model.ParticipantRole
import support.android.messaging.model.MessagingSettings
import support.messaging.android.shared.UnreadCounter

/** Holds what the messaging screens show: the conversation last updated. */
internal class MessagingStore {
    @Volatile
    var conversation: Conversation? = null
}

internal object MessagingStoreFactory {
    fun newInstance() = MessagingStore()
}

/**
 * The messaging connection of a session: follows its kit's events, keeps the conversation in its store, counts the
 * business's messages and passes each event on to the session.
 */
internal class LegacyMessagingImpl(
    val credentials: ChannelKey,
    val messagingSettings: MessagingSettings,
    val conversationKit: ConversationData,
    private val dispatchEvent: (ChatEvent) -> Unit,
    val messagingStore: MessagingStore,
    val coroutineScope: CoroutineScope,
    private val unreadCounter: UnreadCounter,
) : MessagingConnection, ConversationListener {
    init {
        conversationKit.addEventListener(this)
    }

    override fun onEvent(conversationKitEvent: ChatEvent) {
        when (conversationKitEvent) {
            is ChatEvent.ConversationUpdated -> messagingStore.conversation = conversationKitEvent.conversation
            is ChatEvent.MessageReceived ->
                if (conversationKitEvent.message.author.type == ParticipantRole.BUSINESS) unreadCounter.increment()
            else -> Unit
        }
        dispatchEvent(conversationKitEvent)
    }

    override fun getUnreadMessageCount() = unreadCounter.value
}
