package com.client.messaging.effect.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The app's record in the app config: its id, status and name. */
@JsonClass(generateAdapter = true)
data class StatusRecord(@Json(name = "_id") val id: String, val status: String, val name: String)
