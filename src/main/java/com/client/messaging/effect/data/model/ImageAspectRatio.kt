package com.client.messaging.effect.data.model

import com.squareup.moshi.JsonClass

/** How a message's image is shown. */
@JsonClass(generateAdapter = true)
data class ImageAspectRatio(val imageAspectRatio: String)
