/*
 * Request sent as one Moshi-generated JSON object bundling a ConversationType, an Intent2 and a
 * ClientInfo.
 */
package com.client.messaging.effect.data.model

import com.squareup.moshi.JsonClass

import sdk.conversation.core.model.ConversationType

@JsonClass(generateAdapter = true)
data class ClientRequest(val type: ConversationType, val intent: Intent2, val client: ClientInfo)
