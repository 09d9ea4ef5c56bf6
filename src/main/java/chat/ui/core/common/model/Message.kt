/*
 * Models the items a chat list can show as one sealed hierarchy, so a when over Message must cover
 * styled SDK messages, plain text, separators, timestamps and reply choices, each reachable
 * through the shared id.
 */
package chat.ui.core.common.model

import java.util.UUID
import sdk.conversation.core.model.MessageAction
import sdk.conversation.core.model.MessageStatus

sealed class Message(open val id: String) {

    data class StyledMessage(
        override val id: String,
        val label: String? = null,
        val avatarUrl: String? = null,
        val direction: MessageDirection,
        val position: BubblePosition = BubblePosition.STANDALONE,
        val shape: GroupPosition = GroupPosition.STANDALONE,
        val status: MessageStatus,
        val message: sdk.conversation.core.model.Message,
        val receipt: MenuEntry? = null
    ) : Message(id)

    /**
     * The id defaults to a fresh random UUID, so two TextMessages built from the same text without
     * an explicit id are not equal.
     */
    data class TextMessage(
        override val id: String = UUID.randomUUID().toString(),
        val text: String
    ) : Message(id)

    /**
     * Groups the items that carry a timestamp string, so callers can read timestamp without
     * checking which kind they hold.
     */
    sealed class TimedMessage(override val id: String, open val timestamp: String) : Message(id) {

        data class SeparatorMessage(
            override val id: String = UUID.randomUUID().toString(),
            override val timestamp: String
        ) : TimedMessage(id, timestamp)

        data class TimestampMessage(
            override val id: String = UUID.randomUUID().toString(),
            override val timestamp: String
        ) : TimedMessage(id, timestamp)
    }

    data class ReplyMessage(
        override val id: String,
        val replies: List<MessageAction.ChatAction>
    ) : Message(id)
}
