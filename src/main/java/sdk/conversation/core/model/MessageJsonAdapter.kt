/*
 * Reads and writes MediaMessageContent as a JSON object through Moshi, handing each field to a
 * sub-adapter that is fetched once from the Moshi instance given to the constructor. fromJson
 * walks the object's keys, matches each against the options table by index, and gathers the values
 * in locals before building the object. It throws if title, actions or size is null or absent.
 * toJson writes all seven fields in a fixed order.
 */
package sdk.conversation.core.model

import app.crypto.StringLookup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

// Moshi adapter for Message
class MessageJsonAdapter(moshi: Moshi) : JsonAdapter<MediaMessageContent>() {
    /**
     * selectName returns an entry's position here, and fromJson maps that position to a field: 0
     * is title, 1 description, 2 actions, 3 size, 4 metadata, 5 mediaUrl, 6 mediaType. Reordering
     * entries without changing the when would put values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        StringLookup.lookupSecureString("28538"),
        StringLookup.lookupSecureString("28539"),
        StringLookup.lookupSecureString("28540"),
        StringLookup.lookupSecureString("28541"),
        StringLookup.lookupSecureString("28542"),
        StringLookup.lookupSecureString("28543"),
        StringLookup.lookupSecureString("28544"),
    )

    /**
     * The third argument is the field name Moshi uses when it reports a failure to build this
     * adapter.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), StringLookup.lookupSecureString("28546"))
    /**
     * Shared by description, mediaUrl and mediaType, which may all be JSON null.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), StringLookup.lookupSecureString("28548"))
    /**
     * Types.newParameterizedType keeps the element type, so Moshi decodes each entry as a
     * MessageAction and not as an untyped value.
     */
    private val listOfMessageActionAdapter = moshi.adapter<List<MessageAction>>(
        Types.newParameterizedType(
            List::class.java,
            MessageAction::class.java,
        ),
        emptySet(),
        StringLookup.lookupSecureString("28550")
    )
    private val messageItemSizeAdapter = moshi.adapter<MediaSize>(MediaSize::class.java, emptySet(), StringLookup.lookupSecureString("28552"))
    /**
     * With Any as the value type, Moshi's standard object adapter decodes nested maps, lists,
     * strings, booleans and numbers, and numbers come out as Double.
     */
    private val nullableMapOfStringAnyAdapter = moshi.adapter<Map<String, Any>?>(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Any::class.java
        ),
        emptySet(),
        StringLookup.lookupSecureString("28554")
    )

    override fun fromJson(reader: JsonReader): MediaMessageContent? {
        // Every local starts as null, so after the loop a null means the key was never seen or
        // held JSON null.
        var title: String? = null
        var description: String? = null
        var actions: List<MessageAction>? = null
        var size: MediaSize? = null
        var metadata: Map<String, Any>? = null
        var mediaUrl: String? = null
        var mediaType: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for a required field fails here at once. A key that never
                // appears fails later, in the constructor call.
                0 -> title = stringAdapter.fromJson(reader) 
                    ?: throw Util.unexpectedNull(StringLookup.lookupSecureString("28559"), StringLookup.lookupSecureString("28559"), reader)
                // A null or missing description is accepted and stays null.
                1 -> description = nullableStringAdapter.fromJson(reader)
                2 -> actions = listOfMessageActionAdapter.fromJson(reader) 
                    ?: throw Util.unexpectedNull(StringLookup.lookupSecureString("28558"), StringLookup.lookupSecureString("28558"), reader)
                3 -> size = messageItemSizeAdapter.fromJson(reader) 
                    ?: throw Util.unexpectedNull(StringLookup.lookupSecureString("28557"), StringLookup.lookupSecureString("28557"), reader)
                4 -> metadata = nullableMapOfStringAnyAdapter.fromJson(reader)
                5 -> mediaUrl = nullableStringAdapter.fromJson(reader)
                6 -> mediaType = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped along with their values. A repeated known key
                    // overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // If title, actions or size was never set, missingProperty is thrown instead of building a
        // partial object.
        return MediaMessageContent(
            title = title ?: throw Util.missingProperty(StringLookup.lookupSecureString("28559"), StringLookup.lookupSecureString("28559"), reader),
            description = description,
            actions = actions ?: throw Util.missingProperty(StringLookup.lookupSecureString("28558"), StringLookup.lookupSecureString("28558"), reader),
            size = size ?: throw Util.missingProperty(StringLookup.lookupSecureString("28557"), StringLookup.lookupSecureString("28557"), reader),
            metadata = metadata,
            mediaUrl = mediaUrl,
            mediaType = mediaType
        )
    }

    override fun toJson(writer: JsonWriter, value: MediaMessageContent?) {
        // A null value is rejected rather than written as a JSON null.
        if (value == null) {
            throw NullPointerException(StringLookup.lookupSecureString("28574"))
        }
        writer.beginObject()
        // Each name is written just before its value, and this sequence fixes the key order in the
        // output.
        writer.name(StringLookup.lookupSecureString("28567"))
        stringAdapter.toJson(writer, value.title)
        writer.name(StringLookup.lookupSecureString("28568"))
        nullableStringAdapter.toJson(writer, value.description)
        writer.name(StringLookup.lookupSecureString("28569"))
        listOfMessageActionAdapter.toJson(writer, value.actions)
        writer.name(StringLookup.lookupSecureString("28570"))
        messageItemSizeAdapter.toJson(writer, value.size)
        writer.name(StringLookup.lookupSecureString("28571"))
        nullableMapOfStringAnyAdapter.toJson(writer, value.metadata)
        writer.name(StringLookup.lookupSecureString("28572"))
        nullableStringAdapter.toJson(writer, value.mediaUrl)
        writer.name(StringLookup.lookupSecureString("28573"))
        nullableStringAdapter.toJson(writer, value.mediaType)
        writer.endObject()
    }

    override fun toString(): String = StringLookup.lookupSecureString("28575")
}
