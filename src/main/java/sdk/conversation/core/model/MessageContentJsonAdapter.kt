/*
 * Converts MessageAction.LinkItem to and from a JSON object with Moshi. Reading makes one pass
 * over the object. It matches each name by index against a fixed options table, keeps each value
 * in a local variable, and builds the item only after the object closes, so any required value
 * that never appeared can be reported. Writing emits all five values in a fixed order. Both
 * directions share three delegate adapters that are built once from the Moshi instance passed in.
 */
package sdk.conversation.core.model

import app.crypto.StringLookup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MessageContentJsonAdapter(moshi: Moshi) : JsonAdapter<MessageAction.LinkItem>() {

    /**
     * The position of each entry here is the index that selectName returns, so this order must
     * match the branches in fromJson: 0 is id, 1 is metadata, 2 is text, 3 is uri and 4 is
     * default.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(StringLookup.lookupSecureString("27306"), StringLookup.lookupSecureString("27307"), StringLookup.lookupSecureString("27308"), StringLookup.lookupSecureString("27309"), StringLookup.lookupSecureString("27310"))

    /**
     * One String adapter serves id, text and uri alike.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), StringLookup.lookupSecureString("27306"))

    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), StringLookup.lookupSecureString("27307"))

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), StringLookup.lookupSecureString("27310"))

    override fun fromJson(reader: JsonReader): MessageAction.LinkItem {
        reader.beginObject()

        var id: String? = null
        var metadata: Map<String, Any>? = null
        var text: String? = null
        var uri: String? = null
        // Each local stays null until its name appears. If a name repeats, the later value
        // overwrites the earlier one.
        var default: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(StringLookup.lookupSecureString("27319"), StringLookup.lookupSecureString("27319"), reader)
                // metadata is the only value that may be JSON null or absent, and in either case
                // it stays null in the result.
                1 -> metadata = nullableMapOfStringAnyAdapter.fromJson(reader)
                2 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(StringLookup.lookupSecureString("27318"), StringLookup.lookupSecureString("27318"), reader)
                3 -> uri = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(StringLookup.lookupSecureString("27317"), StringLookup.lookupSecureString("27317"), reader)
                // A JSON null for any other value fails at once through Util.unexpectedNull,
                // without waiting for the missing-property check below.
                4 -> default = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(StringLookup.lookupSecureString("27316"), StringLookup.lookupSecureString("27316"), reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // Any required local still null here never appeared in the object, so Util.missingProperty
        // throws only after the whole object has been consumed.
        return MessageAction.LinkItem(
            id = id ?: throw Util.missingProperty(StringLookup.lookupSecureString("27319"), StringLookup.lookupSecureString("27319"), reader),
            metadata = metadata,
            text = text ?: throw Util.missingProperty(StringLookup.lookupSecureString("27318"), StringLookup.lookupSecureString("27318"), reader),
            uri = uri ?: throw Util.missingProperty(StringLookup.lookupSecureString("27317"), StringLookup.lookupSecureString("27317"), reader),
            default = default ?: throw Util.missingProperty(StringLookup.lookupSecureString("27316"), StringLookup.lookupSecureString("27316"), reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MessageAction.LinkItem?) {
        // A null item is rejected with NullPointerException instead of being written as JSON null.
        if (value_ == null) throw NullPointerException(StringLookup.lookupSecureString("27334"))

        writer.beginObject()
        writer.name(StringLookup.lookupSecureString("27329")); stringAdapter.toJson(writer, value_.id)
        // metadata is passed even when it is null. Whether the writer then emits null or drops the
        // name depends on its serializeNulls setting.
        writer.name(StringLookup.lookupSecureString("27330")); nullableMapOfStringAnyAdapter.toJson(writer, value_.metadata)
        writer.name(StringLookup.lookupSecureString("27331")); stringAdapter.toJson(writer, value_.text)
        writer.name(StringLookup.lookupSecureString("27332")); stringAdapter.toJson(writer, value_.uri)
        writer.name(StringLookup.lookupSecureString("27333")); booleanAdapter.toJson(writer, value_.default)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(40).append(StringLookup.lookupSecureString("27335")).toString()
}
