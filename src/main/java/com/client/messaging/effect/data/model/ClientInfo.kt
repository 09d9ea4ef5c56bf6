/*
 * Holds one messaging client's identity, platform, push token, app version and device info as a
 * Moshi-serializable record; id, platform, integrationId and info are non-null with no defaults.
 */
package com.client.messaging.effect.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClientInfo(
    val id: String,
    val status: String? = null,
    val lastSeen: String? = null,
    val platform: String,
    val integrationId: String,
    val pushNotificationToken: String?,
    val appVersion: String?,
    val displayName: String? = null,
    val info: DeviceInfo
)
