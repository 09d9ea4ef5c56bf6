/*
 * Holds one message id; Moshi generates its JSON adapter from the annotation.
 */
package com.client.messaging.effect.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageRef(val messageId: String)
