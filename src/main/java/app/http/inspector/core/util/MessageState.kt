/*
 * Models message states as a sealed hierarchy, so a `when` over them can be exhaustive without an
 * else branch. States without data are singleton objects; states with data are data classes, which
 * compare by value.
 */
package app.http.inspector.core.util

import chat.ui.core.common.model.Message
import chat.ui.core.common.model.SharedFile
import java.util.Date
import sdk.conversation.core.model.ActivityData
import priravan.l129abc14.u7f4c2886.vcf81e66a.FormField

sealed class MessageState {

    object Idle : MessageState()

    /**
     * Only the text is required; payload and metadata default to null.
     */
    data class TextMessage(val textMessage: String, val payload: String? = null, val metadata: Map<String, Any>? = null) : MessageState()

    object Pending : MessageState()

    object Stopped : MessageState()

    data class UploadBatch(val uploads: List<SharedFile>) : MessageState()

    /**
     * The created date may be null.
     */
    data class UploadedMessage(val upload: SharedFile, val messageId: String, val created: Date?) : MessageState()

    data class FailedMessage(val failedMessageContainer: Message.StyledMessage) : MessageState()

    data class FormMessage(val fields: List<FormField>, val formMessageContainer: Message.StyledMessage) : MessageState()

    data class ActivityMessage(val activityData: ActivityData) : MessageState()
}
