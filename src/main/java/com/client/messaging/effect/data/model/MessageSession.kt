package com.client.messaging.effect.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Where a message came from: the sending client's id and type and the session it was sent in. */
@JsonClass(generateAdapter = true)
data class MessageSession(@Json(name = "_id") val id: String?, val type: String, val sessionId: String?)
