/*
 * Converts MessageContent.ImageContent to and from a five-field JSON object, handing values to
 * three adapters built once from the given Moshi. fromJson matches each key against the options
 * table, fills local variables and then constructs the content; toJson writes the five fields in
 * the same order.
 */
package sdk.conversation.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import app.crypto.StringLookup

/**
 * Moshi adapter for MessageContent.ImageContent. Reading fails on a missing or null required
 * field; localUri alone may be absent or null.
 */
class MediaAttachmentJsonAdapter(moshi: Moshi) : JsonAdapter<MessageContent.ImageContent>() {

    /**
     * Indexes 0 to 4 here feed text, mediaUrl, localUri, mediaType and mediaSize in fromJson, so
     * the table order and the when branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(StringLookup.lookupSecureString("28367"), StringLookup.lookupSecureString("28368"), StringLookup.lookupSecureString("28369"), StringLookup.lookupSecureString("28370"), StringLookup.lookupSecureString("28371"))

    /**
     * Shared by text, mediaUrl and mediaType; the third argument is only the name Moshi reports if
     * it cannot build the adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), StringLookup.lookupSecureString("28367"))

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), StringLookup.lookupSecureString("28369"))

    /**
     * Primitive long adapter; a JSON number with a fraction, or one outside the long range, makes
     * it throw rather than round.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), StringLookup.lookupSecureString("28371"))

    override fun fromJson(reader: JsonReader): MessageContent.ImageContent {
        var text: String? = null
        var mediaUrl: String? = null
        var localUri: String? = null
        var mediaType: String? = null
        var mediaSize: Long? = null
        // Property names reported by the missing/unexpected-null errors
        val mediaSizeName = StringLookup.lookupSecureString("28377")
        val mediaTypeName = StringLookup.lookupSecureString("28378")
        val mediaUrlName = StringLookup.lookupSecureString("28379")
        val textName = StringLookup.lookupSecureString("28380")

        reader.beginObject()
        // An unknown key gives -1 and is skipped, both name and value; a key seen twice keeps its
        // last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    text = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(textName, textName, reader)
                1 ->
                    mediaUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(mediaUrlName, mediaUrlName, reader)
                2 ->
                    localUri = nullableStringAdapter.fromJson(reader)
                3 ->
                    mediaType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(mediaTypeName, mediaTypeName, reader)
                4 ->
                    mediaSize = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(mediaSizeName, mediaSizeName, reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required values are checked in argument order, so an object missing both mediaUrl and
        // mediaSize reports mediaUrl.
        return MessageContent.ImageContent(
            text = text ?: throw Util.missingProperty(textName, textName, reader),
            mediaUrl = mediaUrl ?: throw Util.missingProperty(mediaUrlName, mediaUrlName, reader),
            localUri = localUri,
            mediaType = mediaType ?: throw Util.missingProperty(mediaTypeName, mediaTypeName, reader),
            mediaSize = mediaSize ?: throw Util.missingProperty(mediaSizeName, mediaSizeName, reader)
        )
    }

    /**
     * A null value throws NullPointerException; localUri is written even when null, and like the
     * other four fields its name is looked up separately from the options table.
     */
    override fun toJson(writer: JsonWriter, value: MessageContent.ImageContent?) {
        if (value == null) {
            throw NullPointerException(StringLookup.lookupSecureString("28395"))
        }
        writer.beginObject()
        writer.name(StringLookup.lookupSecureString("28390"))
        stringAdapter.toJson(writer, value.text)
        writer.name(StringLookup.lookupSecureString("28391"))
        stringAdapter.toJson(writer, value.mediaUrl)
        writer.name(StringLookup.lookupSecureString("28392"))
        nullableStringAdapter.toJson(writer, value.localUri)
        writer.name(StringLookup.lookupSecureString("28393"))
        stringAdapter.toJson(writer, value.mediaType)
        writer.name(StringLookup.lookupSecureString("28394"))
        longAdapter.toJson(writer, value.mediaSize)
        writer.endObject()
    }

    /**
     * The 42 only presizes the builder; the returned text is the looked-up string.
     */
    override fun toString(): String = buildString(42) {
        append(StringLookup.lookupSecureString("28396"))
    }
}
