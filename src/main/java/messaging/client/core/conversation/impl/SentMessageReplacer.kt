/*
 * Replaces the message whose id equals the send action's message id with the whole sentMessage,
 * and returns any other message unchanged.
 */
package messaging.client.core.conversation.impl

import app.reflect.ReflectionUtils
import priravan.l129abc14.u7f4c2886.effect.Action2 as ConversationAction
import sdk.conversation.core.model.Message

internal class SentMessageReplacer(
    private val action: ConversationAction.SendAction,
    private val sentMessage: Message,
) : (Message) -> Message {
    override fun invoke(conversationMessage: Message): Message =
        if (ReflectionUtils.safeEquals(conversationMessage.id, action.message.id)) sentMessage
        else conversationMessage
}
