/*
 * Converts a FieldType, which holds a single required string, to and from a JSON object. Reading
 * accepts one recognised name, ignores any other property, and fails when the value is null or
 * absent. Writing refuses a null FieldType and emits one name followed by the string.
 */
package com.client.messaging.effect.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import app.crypto.StringDecoder

class FieldTypeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FieldType>() {
    /**
     * With a single entry, selectName can only return 0 or -1 in fromJson.
     */
    private val options = JsonReader.Options.of(
        StringDecoder.lookupSecureString("25287"),
    )

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        StringDecoder.lookupSecureString("25287"),
    )

    /**
     * The return type is non-null: every path either builds a FieldType or throws.
     */
    override fun fromJson(reader: JsonReader): FieldType {
        // Stays null until the recognised property is read; for example, an empty object {} leaves
        // it null, so the build below ends in missingProperty.
        var type: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        StringDecoder.lookupSecureString("25291"),
                        StringDecoder.lookupSecureString("25291"),
                        reader,
                    )
                }

                -1 -> {
                    // Unknown properties are skipped, name and value together, so the loop can
                    // move on to the next property.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return FieldType(
            type = type ?: throw Util.missingProperty(
                StringDecoder.lookupSecureString("25291"),
                StringDecoder.lookupSecureString("25291"),
                reader,
            ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: FieldType?,
    ) {
        if (value == null) {
            throw NullPointerException(StringDecoder.lookupSecureString("25296"))
        }
        writer.beginObject()
        writer.name(StringDecoder.lookupSecureString("25295"))
        stringAdapter.toJson(writer, value.type)

        writer.endObject()
    }

    override fun toString(): String =
        buildString(37) {
            append(StringDecoder.lookupSecureString("25297"))
        }
}
