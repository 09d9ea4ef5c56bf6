/*
 * Reads and writes ContactAddress as a JSON object with two optional string fields. fromJson scans
 * names against the options table, keeps known values and skips the rest, then builds the object.
 * toJson writes both fields in a fixed order. Both directions share one nullable string adapter.
 */
package com.client.messaging.effect.data.model

import app.crypto.StringLookup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ContactAddressJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ContactAddress>() {
    /**
     * The order here fixes the indices selectName returns: index 0 fills name and index 1 fills
     * address.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(StringLookup.id("27260"), StringLookup.id("27261"))

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), StringLookup.id("27255"))

    override fun fromJson(reader: JsonReader): ContactAddress {
        // Fields missing from the JSON stay null, since both ContactAddress properties accept
        // null.
        var name: String? = null
        var address: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A name seen twice keeps its last value. An unknown name returns -1, and both its
            // name and value are skipped so the loop can move on to the next pair.
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> address = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ContactAddress(name = name, address = address)
    }

    override fun toJson(writer: JsonWriter, value: ContactAddress?) {
        if (value == null) {
            // Only the object itself must be non-null; null fields are handed to the nullable
            // adapter.
            throw NullPointerException(StringLookup.id("27262"))
        }
        writer.beginObject()
        writer.name(StringLookup.id("27260"))
        nullableStringAdapter.toJson(writer, value.name)
        writer.name(StringLookup.id("27261"))
        nullableStringAdapter.toJson(writer, value.address)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append(StringLookup.id("27263"))
    }
}
