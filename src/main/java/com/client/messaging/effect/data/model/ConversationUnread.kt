package com.client.messaging.effect.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** A participant of a conversation as the server sends it: its unread count and last read time (epoch seconds). */
@JsonClass(generateAdapter = true)
data class ConversationUnread(
    @Json(name = "_id") val id: String,
    val appUserId: String,
    val unreadCount: Int?,
    val lastRead: Double?,
)
