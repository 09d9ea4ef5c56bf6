/*
 * Holds the app status record, the baseUrl value and the REST retry policy, with a Moshi-generated
 * adapter.
 */
package com.client.messaging.effect.data.model

import sdk.client.core.settings.model.AndroidInfo
import sdk.client.core.settings.model.RetryPolicy
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppConfig(
  val app: StatusRecord,
  val baseUrl: AndroidInfo,
  val restRetryPolicy: RetryPolicy,
)
