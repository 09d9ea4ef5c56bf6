package com.client.messaging.effect.data.model

import com.squareup.moshi.JsonClass

/** The realtime connection settings the server hands a user. */
@JsonClass(generateAdapter = true)
data class ConnectionConfig(
    val enabled: Boolean,
    val baseUrl: String,
    val retryInterval: Long,
    val maxConnectionAttempts: Int,
    val connectionDelay: Long,
)
