/*
 * Describes one chat message decoded from JSON with Moshi: the identity, author, role, received
 * and type fields are required, while the text, media, location, button, item, form-field,
 * quoted-message and source fields are optional and are null when absent.
 */
package app.messaging.core.effect.data.model

import com.client.messaging.effect.data.model.ContactAddress
import com.client.messaging.effect.data.model.Coordinates
import com.client.messaging.effect.data.model.FormField
import com.client.messaging.effect.data.model.ImageAspectRatio
import com.client.messaging.effect.data.model.MessageButton
import com.client.messaging.effect.data.model.MessageSession
import com.client.messaging.effect.data.model.RichMessage

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's adapter at build time. The JSON key "_id" fills id. A missing or
 * null value for any non-nullable property (id, authorId, role, received, type) makes parsing
 * throw JsonDataException. Values inside metadata are decoded untyped, so JSON numbers there
 * arrive as Double.
 */
@JsonClass(generateAdapter = true)
data class ChatMessage(
    @Json(name = "_id") val id: String,
    val authorId: String,
    val role: String,
    val name: String?,
    val avatarUrl: String?,
    val received: Double,
    val type: String,
    val text: String?,
    val textFallback: String?,
    val altText: String?,
    val payload: String?,
    val metadata: Map<String, Any>?,
    val mediaUrl: String?,
    val mediaType: String?,
    val mediaSize: Long?,
    val coordinates: Coordinates?,
    val location: ContactAddress?,
    val actions: List<MessageButton>?,
    val items: List<RichMessage>?,
    val displaySettings: ImageAspectRatio?,
    val blockChatInput: Boolean?,
    val fields: List<FormField>?,
    val quotedMessageId: String?,
    val source: MessageSession?
)
