/*
 * Applies an upload response to the message it belongs to. The match is by localId against the
 * upload action's message, and the matching message gets the response's messageId and SENT status.
 */
package messaging.client.core.conversation.impl

import app.reflect.ReflectionUtils
import priravan.l129abc14.u7f4c2886.effect.Action2 as ConversationAction
import com.client.messaging.effect.data.model.MessageRef
import sdk.conversation.core.model.Message
import sdk.conversation.core.model.MessageStatus

internal class SentStatusMarker(
    private val action: ConversationAction.UploadAction,
    private val uploadFileResponse: MessageRef,
) : (Message) -> Message {
    override fun invoke(message: Message): Message {
        var result = message
        if (ReflectionUtils.safeEquals(result.localId, action.message.localId)) {
            result =
                result.copy(
                    id = uploadFileResponse.messageId,
                    status = MessageStatus.SENT,
                )
        }
        // A message that does not match comes back as the same instance.
        return result
    }
}
