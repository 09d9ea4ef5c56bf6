/*
 * Returns a FAILED copy of a message whose id equals the send action's message id, compared
 * through ReflectionUtils.safeEquals, and returns any other message unchanged.
 */
package messaging.client.core.conversation.impl

import app.reflect.ReflectionUtils
import priravan.l129abc14.u7f4c2886.effect.Action2 as ConversationAction
import sdk.conversation.core.model.Message
import sdk.conversation.core.model.MessageStatus

internal class MessageFailureMarker(private val action: ConversationAction.SendAction) : (Message) -> Message {
    override fun invoke(conversationMessage: Message): Message =
        if (ReflectionUtils.safeEquals(conversationMessage.id, action.message.id))
            conversationMessage.copy(status = MessageStatus.FAILED) else conversationMessage
}
