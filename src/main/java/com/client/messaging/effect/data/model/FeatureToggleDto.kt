/*
 * Holds one required enabled flag; Moshi generates its JSON adapter.
 */
package com.client.messaging.effect.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class FeatureToggleDto(
  public val enabled: Boolean,
)
