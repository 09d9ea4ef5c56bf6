package messaging.client.core.conversation.impl

import sdk.conversation.core.model.MessageUtils
import messaging.client.core.model.Message

/**
 * Predicate that picks the conversation entry matching the message being uploaded.
 */
private class UploadingMessageMatcher(private val uploadingMessage: Message) : (Message) -> Boolean {
    override fun invoke(it: Message): Boolean = MessageUtils.isSameMessage(it, uploadingMessage)
}
