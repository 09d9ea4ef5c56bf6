/*
 * Moshi-serializable pair of a connection configuration and a typing feature toggle.
 */
package com.client.messaging.effect.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RealtimeTypingPayload(val realtime: ConnectionConfig, val typing: FeatureToggleDto)
