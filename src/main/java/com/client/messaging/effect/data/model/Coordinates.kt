package com.client.messaging.effect.data.model

import com.squareup.moshi.JsonClass

/** A location message's position. */
@JsonClass(generateAdapter = true)
data class Coordinates(val lat: Double, val long: Double)
