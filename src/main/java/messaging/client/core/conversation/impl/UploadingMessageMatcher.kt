/*
 * A predicate that is true for any message that isSameMessage matches to the given uploading
 * message.
 */
package messaging.client.core.conversation.impl

import sdk.conversation.core.model.isSameMessage
import sdk.conversation.core.model.Message

private class UploadingMessageMatcher(private val uploadingMessage: Message) : (Message) -> Boolean {
    override fun invoke(it: Message): Boolean = it.isSameMessage(uploadingMessage)
}
