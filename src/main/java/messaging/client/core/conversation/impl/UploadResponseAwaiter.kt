/*
 * Suspends the caller and parks its continuation in the sender's uploadResponseAwaiters, keyed by
 * the upload's messageId, until it is resumed.
 */
package messaging.client.core.conversation.impl

import kotlin.coroutines.suspendCoroutine
import com.client.messaging.effect.data.model.MessageRef

private class UploadResponseAwaiter(
    private val messageSender: MessageSender,
    private val uploadFileResponse: MessageRef
) {
    suspend fun await() = suspendCoroutine {
        messageSender.uploadResponseAwaiters[uploadFileResponse.messageId] = it
    }
}
