/*
 * Moshi-mapped realtime event: a type and its conversation, plus a message or activity that
 * default to null.
 */
package sdk.chat.core.effect.realtime

import com.squareup.moshi.JsonClass

import app.messaging.core.effect.data.model.ChatMessage

@JsonClass(generateAdapter = true)
data class ActivityEvent (
    val type: String,
    val conversation: Conversation,
    val message: ChatMessage? = null,
    val activity: SubscriberEventBody? = null
)
