/*
 * Converts a Coordinates value to and from a two-property JSON object, using one shared Double
 * delegate for both numbers. Reading matches names through the option table, requires both values
 * and skips any other property. Writing emits the two names in the same order and with the same
 * lookup keys, so output parses back into the same fields.
 */
package com.client.messaging.effect.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import app.crypto.StringDecoder

class CoordinatesJsonAdapter(moshi: Moshi) : JsonAdapter<Coordinates>() {

    /**
     * Index 0 feeds lat and index 1 feeds long in fromJson.
     */
    private val options =
        JsonReader.Options.of(
            StringDecoder.lookupSecureString("27041"),
            StringDecoder.lookupSecureString("27042")
        )

    private val doubleAdapter =
        moshi.adapter<Double>(
            Double::class.java,
            emptySet(),
            StringDecoder.lookupSecureString("27030")
        )

    override fun fromJson(reader: JsonReader): Coordinates? {
        var lat: Double? = null
        var long: Double? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a name appears twice, the last value read is kept; an explicit JSON null
                // fails at once with unexpectedNull.
                0 -> lat = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        StringDecoder.lookupSecureString("27035"),
                        StringDecoder.lookupSecureString("27035"),
                        reader
                    )

                1 -> long = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        StringDecoder.lookupSecureString("27034"),
                        StringDecoder.lookupSecureString("27034"),
                        reader
                    )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Both checks run after endObject, and lat is checked first, so an object lacking both
        // values reports only lat.
        return Coordinates(
            lat ?: throw Util.missingProperty(
                StringDecoder.lookupSecureString("27035"),
                StringDecoder.lookupSecureString("27035"),
                reader
            ),
            long ?: throw Util.missingProperty(
                StringDecoder.lookupSecureString("27034"),
                StringDecoder.lookupSecureString("27034"),
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: Coordinates?) {
        if (value == null) {
            throw NullPointerException(
                StringDecoder.lookupSecureString("27043")
            )
        }

        writer.beginObject()

        writer.name(StringDecoder.lookupSecureString("27041"))
        // Moshi's JsonWriter rejects NaN and infinite doubles unless it is lenient, so such a
        // coordinate makes this write throw.
        doubleAdapter.toJson(writer, value.lat)

        writer.name(StringDecoder.lookupSecureString("27042"))
        doubleAdapter.toJson(writer, value.long)

        writer.endObject()
    }

    override fun toString(): String {
        // Returns only the looked-up string; 36 is just an initial buffer capacity.
        return StringBuilder(36)
            .append(StringDecoder.lookupSecureString("27044"))
            .toString()
    }
}
