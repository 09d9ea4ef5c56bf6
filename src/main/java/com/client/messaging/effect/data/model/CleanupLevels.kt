/*
 * Two integer levels, regular and aggressive, mapped to JSON by Moshi.
 */
package com.client.messaging.effect.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CleanupLevels(
    val regular: Int,
    val aggressive: Int,
)
