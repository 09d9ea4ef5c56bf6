/*
 * Holds a client's details and optional user identity fields as a JSON request body; intent
 * defaults to a value from StringLookup.
 */
package com.client.messaging.effect.data.model

import app.crypto.StringLookup
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's JSON adapter at build time, and omitted optional fields stay null.
 */
@JsonClass(generateAdapter = true)
data class IdentityRequest(
    val client: ClientInfo,
    val userId: String? = null,
    val givenName: String? = null,
    val surname: String? = null,
    val email: String? = null,
    val properties: Map<String, Any>? = null,
    val intent: String = StringLookup.lookupSecureString("25767")
)
