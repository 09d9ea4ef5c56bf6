/*
 * Describes one form field as parsed by a Moshi-generated adapter, with the JSON key "_id" mapped
 * to id. Id, name, label and type are non-null and must be present; every other property may be
 * absent or null.
 */
package com.client.messaging.effect.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FormField(
    @Json(name = "_id")
    val id: String,
    val name: String,
    val label: String,
    val type: String,
    val metadata: Map<String, Any>?,
    val placeholder: String?,
    val text: String?,
    val minSize: Int?,
    val maxSize: Int?,
    val email: String?,
    val options: List<LabeledName>?,
    val select: List<LabeledName>?,
    val selectSize: Int?,
)
