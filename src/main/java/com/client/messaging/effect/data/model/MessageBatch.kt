package com.client.messaging.effect.data.model

import app.messaging.core.effect.data.model.ChatMessage
import com.squareup.moshi.JsonClass

/** A page of messages. */
@JsonClass(generateAdapter = true)
data class MessageBatch(val messages: List<ChatMessage>)
