package messaging.client.core.conversation.impl

import app.reflect.ReflectionUtils
import messaging.client.core.conversation.ConversationAction
import messaging.client.core.model.Message

/**
 * Mapper that swaps the pending entry whose id equals the action's message id for the sent
 * message.
 */
private class SentMessageReplacer(
    private val action: ConversationAction.SendAction,
    private val sentMessage: Message,
) : (Message) -> Message {
    /**
     * Entries with a different id are returned unchanged, so mapping a whole list replaces only
     * the match.
     */
    override fun invoke(conversationMessage: Message): Message =
        if (ReflectionUtils.safeEquals(conversationMessage.id, action.message.id)) sentMessage
        else conversationMessage
}
