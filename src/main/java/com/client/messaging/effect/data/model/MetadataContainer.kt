/*
 * Wraps a string-keyed map of arbitrary metadata values with a Moshi-generated adapter.
 */
package com.client.messaging.effect.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MetadataContainer(val metadata: Map<String, Any>)
