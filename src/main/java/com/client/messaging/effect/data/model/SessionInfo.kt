/*
 * Session fields for Moshi's generated adapter; sessionId may be omitted and then defaults to
 * null.
 */
package com.client.messaging.effect.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SessionInfo(val appUserId: String, val role: String, val client: ClientInfo, val sessionId: String? = null)
