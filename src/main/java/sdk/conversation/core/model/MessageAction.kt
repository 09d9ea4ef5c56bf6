package sdk.conversation.core.model

/** An action a message offers: a button, a link, a reply and so on. */
sealed class MessageAction {
    abstract val id: String
    abstract val metadata: Map<String, Any>?

    data class TextEntry(
        override val id: String,
        override val metadata: Map<String, Any>?,
        val text: String,
        val uri: String,
        val fallback: String,
        val default: Boolean,
    ) : MessageAction()

    data class BuyItem(
        override val id: String,
        override val metadata: Map<String, Any>?,
        val text: String,
        val uri: String,
        val amount: Long,
        val currency: String,
        val state: BuyState,
    ) : MessageAction()

    data class LocationRequestItem(
        override val id: String,
        override val metadata: Map<String, Any>?,
        val text: String,
    ) : MessageAction()

    data class LinkItem(
        override val id: String,
        override val metadata: Map<String, Any>?,
        val text: String,
        val uri: String,
        val default: Boolean,
    ) : MessageAction()

    data class MessageEntry(
        override val id: String,
        override val metadata: Map<String, Any>?,
        val text: String,
        val payload: String,
    ) : MessageAction()

    data class ConversationMetadata(
        override val id: String,
        override val metadata: Map<String, Any>?,
    ) : MessageAction()

    data class ChatAction(
        override val id: String,
        override val metadata: Map<String, Any>?,
        val text: String,
        val iconUrl: String?,
        val payload: String,
    ) : MessageAction()
}
