package com.client.messaging.effect.data.model

import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter, and each of the three fields is required when parsing.
 */
@JsonClass(generateAdapter = true)
data class AppConfig(
  val app: StatusRecord,
  val baseUrl: BaseUrl,
  val restRetryPolicy: RetryPolicy,
)
