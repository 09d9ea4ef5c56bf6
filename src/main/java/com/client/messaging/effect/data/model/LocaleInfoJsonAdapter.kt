/*
 * Maps a JSON object with one required string field to LocaleConfig and back. fromJson reads only
 * that field and skips any others. It throws if the field is null or never appears, so the value
 * it returns always has a locale. toJson writes the single field inside an object.
 */
package com.client.messaging.effect.data.model

import app.crypto.StringLookup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LocaleInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LocaleConfig>() {
    /**
     * Only one name is listed, so selectName returns either 0 or -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(StringLookup.id("26772"))

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), StringLookup.id("26772"))

    override fun fromJson(reader: JsonReader): LocaleConfig {
        var locale: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws at once, even if an earlier duplicate of the
                    // field held a valid string; among several non-null duplicates, the last one
                    // wins.
                    locale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(StringLookup.id("26776"), StringLookup.id("26776"), reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A JSON object without the field reaches this point with locale still null, so a
        // missing-property error is thrown rather than a LocaleConfig built without a locale.
        return LocaleConfig(
            locale = locale ?: throw Util.missingProperty(StringLookup.id("26776"), StringLookup.id("26776"), reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: LocaleConfig?) {
        // A null LocaleConfig cannot be written and throws here instead of producing JSON null.
        if (value == null) {
            throw NullPointerException(StringLookup.id("26781"))
        }
        writer.beginObject()
        writer.name(StringLookup.id("26780"))
        stringAdapter.toJson(writer, value.locale)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append(StringLookup.id("26782"))
    }
}
