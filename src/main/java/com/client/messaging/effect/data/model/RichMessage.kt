package com.client.messaging.effect.data.model

import com.squareup.moshi.JsonClass

/** One item of a carousel or list message. */
@JsonClass(generateAdapter = true)
data class RichMessage(
    val title: String,
    val description: String?,
    val actions: List<MessageButton>,
    val size: String?,
    val metadata: Map<String, Any>?,
    val mediaUrl: String?,
    val mediaType: String?,
)
