package app.http.inspector.core.util

import sdk.conversation.core.model.Message
import sdk.conversation.core.model.MessageContent

/**
 * Resolve the quoted message from a message which is a quoted message.
 */
fun withQuotedMessage(
    message: Message,
    quotedMessageFinder: (String) -> Message?
): Message = message.resolveQuotedMessage(quotedMessageFinder)

/**
 * Resolve the quoted message from a message
 * @param quotedMessageFinder Resolve the quoted message by its id. Return null if not found.
 */
private fun Message.resolveQuotedMessage(quotedMessageFinder: (String) -> Message?): Message {
    val type = content
    // Only quoted-message content is resolved; any other message is returned unchanged.
    if (type !is MessageContent.FormResponseContent) {
        return this
    }
    val quotedMessage = quotedMessageFinder(type.quotedMessageId)
    // On a hit the result keeps this message's content and id but takes the quoted author and
    // timestamps; on a miss it is unchanged.
    return if (quotedMessage != null) {
        copy(
            author = quotedMessage.author,
            created = quotedMessage.created,
            received = quotedMessage.received
        )
    } else {
        this
    }
}
