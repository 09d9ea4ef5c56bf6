/*
 * Moshi-decoded bundle of a conversation, its optional messages, an earlier-page flag, the current
 * app user and a user map.
 */
package com.client.messaging.effect.data.model

import app.messaging.core.effect.data.model.ChatMessage
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConversationMessages(
    val conversation: ConversationDto,
    val messages: List<ChatMessage>?,
    val hasPrevious: Boolean?,
    val appUser: AppUser,
    val appUsers: Map<String, AppUser>
)
