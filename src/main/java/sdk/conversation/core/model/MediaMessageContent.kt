/*
 * Holds the title, optional description, actions, size, metadata and media reference of a media
 * message, and Moshi generates its JSON adapter from the annotation. Equality, hashing and text
 * form are written out by hand over the same seven properties, so two instances that are equal
 * also hash alike.
 */
package sdk.conversation.core.model

import com.squareup.moshi.JsonClass
import app.crypto.e5af144c2

@JsonClass(generateAdapter = true)
data class MediaMessageContent(
    val title: String,
    val description: String?,
    val actions: List<MessageAction>,
    val size: MediaSize,
    val metadata: Map<String, Any>?,
    val mediaUrl: String?,
    val mediaType: String?
) {
    override fun equals(other: Any?): Boolean {
        return this === other || (
                other is MediaMessageContent
                        && title == other.title
                        && description == other.description
                        && actions == other.actions
                        && size == other.size
                        && metadata == other.metadata
                        && mediaUrl == other.mediaUrl
                        && mediaType == other.mediaType
                )
    }

    /**
     * Folds each property as h = h*31 + next, in declaration order. A null description, metadata,
     * mediaUrl or mediaType adds 0, because hashCode on a null Kotlin reference returns 0.
     */
    override fun hashCode(): Int {
        return title.hashCode()
            .times(31)
            .plus(description.hashCode())
            .times(31)
            .plus(actions.hashCode())
            .times(31)
            .plus(size.hashCode())
            .times(31)
            .plus(metadata.hashCode())
            .times(31)
            .plus(mediaUrl.hashCode())
            .times(31)
            .plus(mediaType.hashCode())
    }

    /**
     * Builds the text from fragments returned by e5af144c2.o674f5fb7 for fixed keys, with those
     * fragments placed between the property values in declaration order.
     */
    override fun toString() = e5af144c2.o674f5fb7("28514").run {
        StringBuilder(this).run {
            append(title)
            append(e5af144c2.o674f5fb7("28515"))
            append(description)
            append(e5af144c2.o674f5fb7("28516"))
            append(actions)
            append(e5af144c2.o674f5fb7("28517"))
            append(size)
            append(e5af144c2.o674f5fb7("28518"))
            append(metadata)
            append(e5af144c2.o674f5fb7("28519"))
            append(mediaUrl)
            append(e5af144c2.o674f5fb7("28520"))
            append(mediaType)
            append(e5af144c2.o674f5fb7("28521"))
            toString()
        }
    }
}
