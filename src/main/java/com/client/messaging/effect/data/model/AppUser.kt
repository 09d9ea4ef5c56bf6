package com.client.messaging.effect.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** A user of the app as the server holds it. */
@JsonClass(generateAdapter = true)
data class AppUser(
    @Json(name = "_id") val id: String,
    val userId: String?,
    val givenName: String?,
    val surname: String?,
    val email: String?,
    val locale: String?,
    val signedUpAt: String?,
)
