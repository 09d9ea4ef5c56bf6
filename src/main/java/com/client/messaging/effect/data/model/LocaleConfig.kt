/*
 * Wraps one locale string, mapped to JSON by a Moshi-generated adapter.
 */
package com.client.messaging.effect.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocaleConfig(
    val locale: String,
)
