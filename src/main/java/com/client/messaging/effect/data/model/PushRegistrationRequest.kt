package com.client.messaging.effect.data.model

import com.squareup.moshi.JsonClass

/** Registers a device's push token for an integration. */
@JsonClass(generateAdapter = true)
data class PushRegistrationRequest(val pushNotificationToken: String?, val integrationId: String?)
