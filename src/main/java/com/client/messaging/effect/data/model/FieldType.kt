/*
 * Holds a single required type string, parsed by a Moshi-generated adapter.
 */
package com.client.messaging.effect.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FieldType(
    val type: String
)
