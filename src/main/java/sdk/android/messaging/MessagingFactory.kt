package sdk.android.messaging

import chat.core.ChannelKey
import core.domain.errors.ChatEvent
import core.domain.errors.ConversationData
import support.android.messaging.model.MessagingSettings

/** Makes the messaging connection of a session. */
interface MessagingFactory {
    fun create(params: Params): MessagingConnection

    data class Params(
        val credentials: ChannelKey,
        val messagingSettings: MessagingSettings,
        val conversationKit: ConversationData,
        val dispatchEvent: (ChatEvent) -> Unit,
    )
}
