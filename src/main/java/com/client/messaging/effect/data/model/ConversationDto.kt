package com.client.messaging.effect.data.model

import app.messaging.core.effect.data.model.ChatMessage
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** A conversation as the server sends it. */
@JsonClass(generateAdapter = true)
data class ConversationDto(
    @Json(name = "_id") val id: String,
    val displayName: String?,
    val description: String?,
    val iconUrl: String?,
    val type: String,
    val isDefault: Boolean,
    val appMakers: List<String>,
    val appMakerLastRead: Double?,
    val lastUpdatedAt: Double?,
    val participants: List<ConversationUnread>,
    val messages: List<ChatMessage>?,
)
