/*
 * Extension functions that move chat messages between three shapes: incoming ChatMessage records,
 * the Message model, and MessageUi objects. buildMessage turns a ChatMessage into a Message and
 * takes its content from toContent, which picks a content type from the record's type value.
 * resolveQuotedContent then fills a form response's fields from the form it quotes in the same
 * conversation. toMessageDto converts text and form-response messages into MessageUi, and
 * isSameMessage compares identities. Missing text is replaced by looked-up fallback strings and
 * missing sizes by 0.
 */
package sdk.conversation.core.model

import priravan.l129abc14.u7f4c2886.vcf81e66a.FormField
import app.crypto.StringLookup
import app.messaging.core.effect.data.model.ChatMessage
import com.client.messaging.effect.data.model.Message as MessageUi
import sdk.conversation.core.internal.util.DateConverter
import java.util.Date

/**
 * A match on either localId or id is enough, so two messages that share only a local id still
 * count as the same.
 */
internal fun Message.isSameMessage(message: Message): Boolean =
    localId == message.localId || id == message.id

/**
 * Copies placeholder and size/option details from the quoted form's fields
 * into the matching fields of a form response.
 */
internal fun Message.resolveQuotedContent(conversation: Conversation): Message {
    // Anything other than a form response is returned unchanged.
    val formResponse = content as? MessageContent.FormResponseContent ?: return this
    // The quoted form is the first message in the conversation whose id equals quotedMessageId.
    val quotedMessage = conversation.messages
        .firstOrNull { it.id == formResponse.quotedMessageId }
    // If no message has that id, or the message found is not a form, the response is returned as
    // it is.
    val formContent = quotedMessage?.content as? MessageContent.FormContent ?: return this
    return copy(
        content = formResponse.copy(
            fields = formResponse.fields.map {
                // Each response field copies details only from a quoted field that has the same id
                // and the same subtype. A FieldConfig whose quoted match is an EmailField, for
                // example, stays untouched.
                when (it) {
                    is FormField.FieldConfig -> {
                        val quotedField =
                            formContent.fields.find { qField -> qField.id == it.id }
                        if (quotedField is FormField.FieldConfig) {
                            it.copy(
                                placeholder = quotedField.placeholder,
                                minSize = quotedField.minSize,
                                maxSize = quotedField.maxSize,
                            )
                        } else {
                            it
                        }
                    }

                    is FormField.EmailField -> {
                        val quotedField =
                            formContent.fields.find { qField -> qField.id == it.id }
                        if (quotedField is FormField.EmailField) {
                            it.copy(
                                placeholder = quotedField.placeholder,
                            )
                        } else {
                            it
                        }
                    }

                    is FormField.SelectField -> {
                        val quotedField =
                            formContent.fields.find { qField -> qField.id == it.id }
                        if (quotedField is FormField.SelectField) {
                            it.copy(
                                placeholder = quotedField.placeholder,
                                options = quotedField.options,
                                selectSize = quotedField.selectSize,
                            )
                        } else {
                            it
                        }
                    }
                }
            }
        )
    )
}

/**
 * localId defaults to the source's sessionId and then to the message id, so records without a
 * source use their server id.
 */
internal fun ChatMessage.buildMessage(
    created: Date? = null,
    localId: String = source?.sessionId ?: id,
): Message {
    val fallback = StringLookup.lookup("28670")
    // Status is always SENT. sourceId and a missing author name fall back to the same looked-up
    // string.
    return Message(
        id = id,
        author = Author(
            userId = authorId,
            type = ParticipantRole.findByValue(role),
            displayName = name ?: fallback,
            avatarUrl = avatarUrl
        ),
        status = MessageStatus.SENT,
        created = created,
        received = DateConverter.toDate(received),
        content = toContent(),
        metadata = metadata,
        payload = payload,
        sourceId = source?.id ?: fallback,
        localId = localId,
    )
}

internal fun ChatMessage.toContent(): MessageContent {
    val fallback = StringLookup.lookup("28672")
    // Type values that ContentType does not map to one of the listed cases go to the else branch.
    return when (ContentType.findByValue(type)) {
        ContentType.TEXT -> MessageContent.TextContent2(
            text = text ?: fallback,
            actions = (actions ?: emptyList()).mapNotNull {
                it.toMessageAction()
            }
        )

        ContentType.IMAGE -> MessageContent.ImageContent(
            text = text ?: fallback,
            mediaUrl = mediaUrl ?: fallback,
            localUri = null,
            mediaType = mediaType ?: fallback,
            mediaSize = mediaSize ?: 0
        )

        ContentType.CAROUSEL -> MessageContent.CarouselContent(
            items = (items ?: emptyList()).map { it.toMessage() },
        )

        // Missing form fields give an empty list, blockChatInput defaults to false, and fields
        // that convert to null are skipped.
        ContentType.FORM -> MessageContent.FormContent(
            fields = (fields ?: emptyList()).mapNotNull {
                it.toFormField()
            },
            blockChatInput = blockChatInput ?: false
        )

        ContentType.FORM_RESPONSE -> MessageContent.FormResponseContent(
            fields = (fields ?: emptyList()).mapNotNull {
                it.toFormField()
            },
            quotedMessageId = quotedMessageId ?: fallback,
        )

        ContentType.FILE -> MessageContent.FileContent(
            text = text ?: fallback,
            altText = altText ?: fallback,
            mediaUrl = mediaUrl ?: fallback,
            mediaType = mediaType ?: fallback,
            mediaSize = mediaSize ?: 0
        )

        else -> if (textFallback.isNullOrBlank()) {
            // When textFallback is null or blank, the message becomes UnsupportedContent.
            // Otherwise textFallback is shown as plain text.
            return MessageContent.UnsupportedContent()
        } else {
            MessageContent.TextContent2(
                text = textFallback
            )
        }
    }
}

internal fun Message.toMessageDto(): MessageUi {
    // Only TextContent2 and FormResponseContent are converted. Any other content type throws
    // IllegalArgumentException, with a message built from two looked-up strings around
    // content.type.
    val conversationContent: MessageUi = when (content) {
        is MessageContent.TextContent2 -> MessageUi.TextMessage(
            text = content.text, role = author.type.value, metadata = metadata, payload = payload
        )

        is MessageContent.FormResponseContent -> MessageUi.ListMessage(
            role = author.type.value,
            quotedMessageId = content.quotedMessageId,
            fields = content.fields.map { it.toFormFieldUi() },
            metadata = metadata,
            payload = payload,
        )

        else -> throw IllegalArgumentException(
            StringLookup.lookup("28674") + content.type + StringLookup.lookup("28675")
        )
    }
    return conversationContent
}
