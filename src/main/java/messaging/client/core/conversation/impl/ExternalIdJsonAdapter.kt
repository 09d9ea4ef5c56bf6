/*
 * Reads and writes the external-id claims as a one-field JSON object with Moshi. The options table
 * maps the one accepted name to index 0, and the string adapter parses that field's value. Reading
 * and writing both reject a null or absent id.
 */
package messaging.client.core.conversation.impl

import app.crypto.StringDecoder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class ExternalIdJsonAdapter(moshi: Moshi) : JsonAdapter<JwtClaims.ExternalIdClaims>() {
    /**
     * Only the name at index 0 is recognized, so selectName returns -1 for every other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(StringDecoder.lookupSecureString("25743"))

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), StringDecoder.lookupSecureString("25745"))

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): JwtClaims.ExternalIdClaims? {
        var externalId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for the id fails at once rather than reaching the
                    // missing-property check below.
                    externalId = stringAdapter.fromJson(reader)
                    if (externalId == null) {
                        throw Util.unexpectedNull(
                            StringDecoder.lookupSecureString("25749"),
                            StringDecoder.lookupSecureString("25748"),
                            reader
                        )
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If the key never appeared, externalId is still null here, so the object is rejected as
        // missing a required property; when the key is repeated, the last value wins.
        return if (externalId == null) {
            throw Util.missingProperty(
                StringDecoder.lookupSecureString("25749"), StringDecoder.lookupSecureString("25748"), reader)
        } else {
            JwtClaims.ExternalIdClaims(
                externalId = externalId,
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: JwtClaims.ExternalIdClaims?) {
        // A null claims value cannot be written, so this throws instead of emitting JSON null.
        if (value == null) {
            throw NullPointerException(StringDecoder.lookupSecureString("25754"))
        }

        writer.beginObject()
        writer.name(StringDecoder.lookupSecureString("25753"))
        stringAdapter.toJson(writer, value.externalId)

        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append(StringDecoder.lookupSecureString("25755"))
    }
}
