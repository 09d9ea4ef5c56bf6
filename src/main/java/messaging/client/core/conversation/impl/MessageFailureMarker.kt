package messaging.client.core.conversation.impl

import app.reflect.ReflectionUtils
import messaging.client.core.conversation.ConversationAction
import messaging.client.core.model.Message
import messaging.client.core.model.MessageStatus

/**
 * Marks the send action's message as FAILED, matching on id.
 */
private class MessageFailureMarker(private val action: ConversationAction.SendAction) : (Message) -> Message {
    override fun invoke(conversationMessage: Message): Message =
        if (ReflectionUtils.safeEquals(conversationMessage.id, action.message.id))
            conversationMessage.copy(status = MessageStatus.FAILED) else conversationMessage
}
