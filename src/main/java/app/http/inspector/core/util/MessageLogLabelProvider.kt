package app.http.inspector.core.util

import android.content.Context
import chat.messaging.R

/** The footer labels under the conversation's messages, from the app's strings. */
internal class MessageLogLabelProvider(private val context: Context) {
    fun sending(): String = context.getString(R.string.zma_message_label_sending)

    fun tapToRetry(): String = context.getString(R.string.zma_message_label_tap_to_retry)

    fun sentJustNow(): String = context.getString(R.string.zma_message_label_sent_just_now)

    fun sentAt(time: String): String = context.getString(R.string.zma_message_label_sent_at, time)

    fun formSubmissionFailed(): String = context.getString(R.string.zma_message_label_form_submission_failed)

    fun justNow(): String = context.getString(R.string.zma_message_label_just_now)
}
