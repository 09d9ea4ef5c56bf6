package sdk.conversation.core.model

/** The fields of a [Message] that its equality rests on: all but its creation and receipt times. */
internal data class EssentialMessageData(
    val id: String,
    val author: Author,
    val status: MessageStatus,
    val content: MessageContent,
    val metadata: Map<String, Any>?,
    val sourceId: String?,
    val localId: String,
    val payload: String?,
) {
    constructor(message: Message) : this(
        message.id, message.author, message.status, message.content, message.metadata, message.sourceId,
        message.localId, message.payload,
    )
}
