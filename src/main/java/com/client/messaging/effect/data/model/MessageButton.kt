/*
 * Models a button parsed from JSON by Moshi, where only id and type are required and every other
 * field may be missing or null.
 */
package com.client.messaging.effect.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's code generator builds this class's adapter at compile time, and the JSON key "_id" fills
 * id.
 */
@JsonClass(generateAdapter = true)
data class MessageButton(
    @Json(name = "_id") val id: String,
    val type: String,
    val text: String?,
    val uri: String?,
    val default: Boolean?,
    val iconUrl: String?,
    val fallback: String?,
    val payload: String?,
    val metadata: Map<String, Any>?,
    val amount: Long?,
    val currency: String?,
    val state: String?
)
