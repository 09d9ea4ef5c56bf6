/*
 * Reads and writes a MessageEntry as a JSON object with three required string members and one
 * optional metadata map. A single string adapter serves id, text and payload, while a map adapter
 * from the same Moshi instance handles metadata with values of any type. fromJson accepts keys in
 * any order, ignores unknown ones and builds the entry only after the object ends; toJson writes
 * the four members in a fixed order.
 */
package sdk.conversation.core.model

import app.crypto.StringLookup
import sdk.conversation.core.model.MessageAction.MessageEntry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

public class MessageEntryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MessageEntry>() {
    /**
     * The when branches in fromJson depend on position in this list, not on the lookup numbers:
     * index 0 fills id, 1 metadata, 2 text and 3 payload.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        StringLookup.lookupSecureString("27415"),
        StringLookup.lookupSecureString("27416"),
        StringLookup.lookupSecureString("27413"),
        StringLookup.lookupSecureString("27414"),
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), StringLookup.lookupSecureString("27415"))

    /**
     * Values typed Any are decoded by Moshi's generic object handling, so nested JSON becomes
     * maps, lists, strings, booleans or Double; for example a member value of 3 arrives as 3.0.
     */
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
        emptySet(),
        StringLookup.lookupSecureString("27416")
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): MessageEntry {
        reader.beginObject()
        var id: String? = null
        var metadata: Map<String, Any>? = null
        var text: String? = null
        var payload: String? = null
        val idName = StringLookup.lookupSecureString("27423")
        val textName = StringLookup.lookupSecureString("27422")
        val payloadName = StringLookup.lookupSecureString("27421")
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(idName, idName, reader)
                // Unlike the other members, a JSON null here is accepted and stored, and a missing
                // key also leaves metadata null, so it has neither a null check nor a
                // missing-property check.
                1 -> metadata = nullableMapOfStringAnyAdapter.fromJson(reader)
                2 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(textName, textName, reader)
                3 -> payload = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(payloadName, payloadName, reader)
                -1 -> {
                    // Skipping both the name and the value of an unrecognized key keeps the reader
                    // aligned on the next member.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Required strings are checked in the order id, text, payload, so the first missing one is
        // the one named in the exception.
        return MessageEntry(
            id = id ?: throw Util.missingProperty(idName, idName, reader),
            metadata = metadata,
            text = text ?: throw Util.missingProperty(textName, textName, reader),
            payload = payload ?: throw Util.missingProperty(payloadName, payloadName, reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: MessageEntry?) {
        // A null entry cannot be written and throws instead of producing JSON null.
        if (value == null) {
            throw NullPointerException(StringLookup.lookupSecureString("27435"))
        }
        writer.beginObject()
        writer.name(StringLookup.lookupSecureString("27431"))
        stringAdapter.toJson(writer, value.id)
        writer.name(StringLookup.lookupSecureString("27432"))
        // A null metadata goes through the writer's null handling; under Moshi's default setting,
        // with serializeNulls off, both the name and the null value are left out of the output.
        nullableMapOfStringAnyAdapter.toJson(writer, value.metadata)
        writer.name(StringLookup.lookupSecureString("27433"))
        stringAdapter.toJson(writer, value.text)
        writer.name(StringLookup.lookupSecureString("27434"))
        stringAdapter.toJson(writer, value.payload)
        writer.endObject()
    }

    /**
     * Returns a fixed label; 44 is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(44) {
        append(StringLookup.lookupSecureString("27436"))
    }
}
