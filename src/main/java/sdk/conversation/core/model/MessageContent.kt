/*
 * Defines the closed set of payload kinds a conversation message can carry, with Moshi generating
 * a JSON adapter for each. Every subclass passes one fixed ContentType to the base constructor, so
 * a payload's kind follows from its class alone.
 */
package sdk.conversation.core.model

import priravan.l129abc14.u7f4c2886.vcf81e66a.FormField
import com.squareup.moshi.JsonClass
import priravan.l129abc14.u7f4c2886.effect.isImageMimeType
import java.util.UUID

sealed class MessageContent(val type: ContentType) {

    /**
     * The id defaults to a fresh random UUID, so two instances built without an explicit id are
     * unequal under data-class equality.
     */
    @JsonClass(generateAdapter = true)
    data class UnsupportedContent(
        internal val id: String = UUID.randomUUID().toString(),
    ) : MessageContent(ContentType.UNSUPPORTED)

    /**
     * The actions default to null rather than an empty list, so callers must handle the null case
     * separately from an empty one.
     */
    @JsonClass(generateAdapter = true)
    data class TextContent2(
        val text: String,
        val actions: List<MessageAction>? = null,
    ) : MessageContent(ContentType.TEXT)


    /**
     * Content model for a file upload message.
     *
     * @see [MessageContent]
     *
     * Representation of JSON data format for a file upload message:
     * {
     *   "uri": "content://...",
     *   "name": "image.jpg",
     *   "size": 1024,
     *   "mimeType": "image/jpeg"
     * }
     */
    @JsonClass(generateAdapter = true)
    data class FileUploadContent(
        val uri: String,
        val name: String,
        val size: Long,
        val mimeType: String,
    ) : MessageContent(ContentType.FILE_UPLOAD) {

        // Only image mime types count as supported.
        fun isMimeTypeSupported(): Boolean {
            // The name, size and uri play no part in this check, and a mime type that is not an
            // image makes it return false.
            return mimeType.isImageMimeType()
        }
    }

    @JsonClass(generateAdapter = true)
    data class FileContent(
        val text: String,
        val altText: String,
        val mediaUrl: String,
        val mediaType: String,
        val mediaSize: Long,
    ) : MessageContent(ContentType.FILE)

    @JsonClass(generateAdapter = true)
    data class FormContent
    /**
     * The internal constructor keeps code outside this module from creating FormContent directly.
     */
    internal constructor(
        val fields: List<FormField>,
        val blockChatInput: Boolean,
    ) : MessageContent(ContentType.FORM)

    /**
     * It carries the same FormField list type that FormContent holds.
     */
    @JsonClass(generateAdapter = true)
    data class FormResponseContent(
        val quotedMessageId: String,
        val fields: List<FormField>,
    ) : MessageContent(ContentType.FORM_RESPONSE)

    @JsonClass(generateAdapter = true)
    data class CarouselContent(
        val items: List<MediaMessageContent>,
    ) : MessageContent(ContentType.CAROUSEL)

    /**
     * Only localUri may be null, while mediaUrl is always required.
     */
    @JsonClass(generateAdapter = true)
    data class ImageContent(
        val text: String,
        val mediaUrl: String,
        val localUri: String?,
        val mediaType: String,
        val mediaSize: Long,
    ) : MessageContent(ContentType.IMAGE)
}
