/*
 * Converts NameLabel to and from a two-value JSON object with Moshi. Reading puts name and label
 * into local variables and builds the NameLabel only once the object is closed. A single String
 * adapter, built once from the given Moshi, reads and writes both values.
 */
package sdk.conversation.core.model

import app.crypto.StringLookup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NamedLabelJsonAdapter(moshi: Moshi) : JsonAdapter<NameLabel>() {

    /**
     * selectName returns 0 for the first entry and 1 for the second, and fromJson maps these to
     * name and then label.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(StringLookup.lookupSecureString("27367"), StringLookup.lookupSecureString("27366"))

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), StringLookup.lookupSecureString("27367"))

    override fun fromJson(reader: JsonReader): NameLabel {
        reader.beginObject()

        var name: String? = null
        var label: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(StringLookup.lookupSecureString("27372"), StringLookup.lookupSecureString("27372"), reader)
                // Neither value may be JSON null. Unknown names are skipped along with their
                // values, and a repeated name keeps its last value.
                1 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(StringLookup.lookupSecureString("27371"), StringLookup.lookupSecureString("27371"), reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // A value that never appeared in the object is reported here by Util.missingProperty.
        return NameLabel(
            name = name ?: throw Util.missingProperty(StringLookup.lookupSecureString("27372"), StringLookup.lookupSecureString("27372"), reader),
            label = label ?: throw Util.missingProperty(StringLookup.lookupSecureString("27371"), StringLookup.lookupSecureString("27371"), reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NameLabel?) {
        // A null NameLabel throws rather than being written as JSON null.
        if (value_ == null) throw NullPointerException(StringLookup.lookupSecureString("27380"))
        writer.beginObject()
        writer.name(StringLookup.lookupSecureString("27378")); stringAdapter.toJson(writer, value_.name)
        writer.name(StringLookup.lookupSecureString("27379")); stringAdapter.toJson(writer, value_.label)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(33).append(StringLookup.lookupSecureString("27381")).toString()
}
