/*
 * Returns a FAILED copy of any message that isSameMessage matches to the upload action's message,
 * and returns every other message unchanged.
 */
package messaging.client.core.conversation.impl

import priravan.l129abc14.u7f4c2886.effect.Action2 as ConversationAction
import sdk.conversation.core.model.isSameMessage
import sdk.conversation.core.model.Message
import sdk.conversation.core.model.MessageStatus

internal class FailedStatusMarker(private val action: ConversationAction.UploadAction) : (Message) -> Message {
    override fun invoke(message: Message): Message =
        if (message.isSameMessage(action.message))
            message.copy(status = MessageStatus.FAILED) else message
}
