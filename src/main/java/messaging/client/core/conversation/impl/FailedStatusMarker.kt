package messaging.client.core.conversation.impl

import messaging.client.core.conversation.ConversationAction
import sdk.conversation.core.model.MessageUtils
import messaging.client.core.model.Message
import messaging.client.core.model.MessageStatus

/**
 * Marks the upload action's message as FAILED; every other entry passes through unchanged.
 */
private class FailedStatusMarker(private val action: ConversationAction.UploadAction) : (Message) -> Message {
    /**
     * Matching goes through MessageUtils.isSameMessage rather than a plain id comparison.
     */
    override fun invoke(message: Message): Message =
        if (MessageUtils.isSameMessage(message, action.message))
            message.copy(status = MessageStatus.FAILED) else message
}
