/*
 * Models messages as a sealed hierarchy, so code can branch exhaustively on the subclass. Each
 * subclass passes its own type string from StringLookup, so the type is fixed by the class and
 * never set by the caller.
 */
package com.client.messaging.effect.data.model

import com.squareup.moshi.JsonClass

import app.crypto.StringLookup

// Base message structure
sealed class Message(val type: String) {
    abstract val role: String
    abstract val metadata: Map<String, Any>?
    abstract val payload: String?

    @JsonClass(generateAdapter = true)
    data class TextMessage(
        override val role: String,
        override val metadata: Map<String, Any>? = null,
        override val payload: String? = null,
        val text: String
    ) : Message(StringLookup.lookupSecureString("26437"))

    /**
     * Unlike metadata and payload, fields and quotedMessageId have no defaults, so every
     * ListMessage needs both.
     */
    @JsonClass(generateAdapter = true)
    data class ListMessage(
        override val role: String,
        override val metadata: Map<String, Any>? = null,
        override val payload: String? = null,
        val fields: List<FormField2>,
        val quotedMessageId: String
    ) : Message(StringLookup.lookupSecureString("26411"))
}
