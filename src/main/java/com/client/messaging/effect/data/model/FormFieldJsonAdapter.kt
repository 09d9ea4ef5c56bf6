/*
 * Converts FormField objects to and from JSON with Moshi, handling thirteen properties whose JSON
 * names are fetched through lookupSecureString by key. The constructor builds the name table and
 * one delegate adapter per value type, and fromJson and toJson walk the properties in the same
 * table order. Reading stores each value in a local and builds the FormField only after the object
 * closes, rejecting null or absent values for the four required string properties.
 */
package com.client.messaging.effect.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import app.crypto.StringLookup.lookupSecureString

class FormFieldJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FormField>() {
    /**
     * selectName returns the matched name's position in this table, so the order of these thirteen
     * keys decides which when branch in fromJson handles each property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(lookupSecureString("28122"),
            lookupSecureString("28123"),
            lookupSecureString("28124"),
            lookupSecureString("28125"),
            lookupSecureString("28126"),
            lookupSecureString("28127"),
            lookupSecureString("28128"),
            lookupSecureString("28129"),
            lookupSecureString("28130"),
            lookupSecureString("28131"),
            lookupSecureString("28132"),
            lookupSecureString("28133"),
            lookupSecureString("28134"))

    /**
     * Used only for the four required properties; fromJson turns a null from it into an
     * unexpectedNull exception.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), lookupSecureString("28097"))

    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(),
            lookupSecureString("28099"))

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), lookupSecureString("28101"))

    /**
     * javaObjectType asks for the boxed Integer adapter, so min, max and size can hold JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), lookupSecureString("28103"))

    /**
     * Shared by both options and select, which each decode to a list of LabeledName.
     */
    private val nullableListOfMessageFieldOptionDtoAdapter: JsonAdapter<List<LabeledName>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, LabeledName::class.java), emptySet(),
            lookupSecureString("28105"))

    override fun toString(): String = buildString(37) {
        append(lookupSecureString("28136"))
    }

    /**
     * Accepts properties in any order and keeps the last value when a name repeats. Required
     * properties are checked only after endObject, so an incomplete object is fully consumed
     * before missingProperty is thrown.
     */
    override fun fromJson(reader: JsonReader): FormField {
        // Every local starts null, so the end of the method can tell a missing property from one
        // that was read.
        var id: String? = null
        var name: String? = null
        var label: String? = null
        var type: String? = null
        var metadata: Map<String, Any>? = null
        var placeholder: String? = null
        var html: String? = null
        var min: Int? = null
        var max: Int? = null
        var email: String? = null
        var options: List<LabeledName>? = null
        var select: List<LabeledName>? = null
        var size: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Example: a name matching the fifth table entry gives index 4, and its value is read
            // as a nullable map into metadata.
            when (reader.selectName(this.options)) {
                // An explicit JSON null is rejected here at once, while branches 4 to 12 simply
                // store null.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(lookupSecureString("28109"),
                        lookupSecureString("28108"), reader)

                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(lookupSecureString("28112"),
                        lookupSecureString("28112"), reader)

                2 -> label = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull(lookupSecureString("28111"),
                        lookupSecureString("28111"), reader)

                3 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(lookupSecureString("28110"),
                        lookupSecureString("28110"), reader)

                4 -> metadata = nullableMapOfStringAnyAdapter.fromJson(reader)
                5 -> placeholder = nullableStringAdapter.fromJson(reader)
                6 -> html = nullableStringAdapter.fromJson(reader)
                7 -> min = nullableIntAdapter.fromJson(reader)
                8 -> max = nullableIntAdapter.fromJson(reader)
                9 -> email = nullableStringAdapter.fromJson(reader)
                10 -> options = nullableListOfMessageFieldOptionDtoAdapter.fromJson(reader)
                11 -> select = nullableListOfMessageFieldOptionDtoAdapter.fromJson(reader)
                12 -> size = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Both the unmatched name and its value must be skipped to leave the reader at
                    // the next property.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The locals html, min, max and size feed text, minSize, maxSize and selectSize. Example:
        // an object with only the four required properties yields a FormField whose other nine
        // properties are null.
        return FormField(
                id = id ?: throw Util.missingProperty(lookupSecureString("28109"), lookupSecureString("28108"), reader),
                name = name ?: throw Util.missingProperty(lookupSecureString("28112"), lookupSecureString("28112"),
                        reader),
                label = label ?: throw Util.missingProperty(lookupSecureString("28111"),
                        lookupSecureString("28111"), reader),
                type = type ?: throw Util.missingProperty(lookupSecureString("28110"), lookupSecureString("28110"),
                        reader),
                metadata = metadata,
                placeholder = placeholder,
                text = html,
                minSize = min,
                maxSize = max,
                email = email,
                options = options,
                select = select,
                selectSize = size
        )
    }

    override fun toJson(writer: JsonWriter, value: FormField?) {
        if (value == null) {
            // A null FormField is refused rather than written as JSON null.
            throw NullPointerException(lookupSecureString("28135"))
        }
        // All thirteen names are written on every call; for null optional values, Moshi's
        // JsonWriter drops the name unless serializeNulls is enabled.
        writer.beginObject()
        writer.name(lookupSecureString("28122"))
        stringAdapter.toJson(writer, value.id)

        writer.name(lookupSecureString("28123"))
        stringAdapter.toJson(writer, value.name)

        writer.name(lookupSecureString("28124"))
        stringAdapter.toJson(writer, value.label)

        writer.name(lookupSecureString("28125"))
        stringAdapter.toJson(writer, value.type)

        writer.name(lookupSecureString("28126"))
        nullableMapOfStringAnyAdapter.toJson(writer, value.metadata)

        writer.name(lookupSecureString("28127"))
        nullableStringAdapter.toJson(writer, value.placeholder)

        writer.name(lookupSecureString("28128"))
        nullableStringAdapter.toJson(writer, value.text)

        writer.name(lookupSecureString("28129"))
        nullableIntAdapter.toJson(writer, value.minSize)

        writer.name(lookupSecureString("28130"))
        nullableIntAdapter.toJson(writer, value.maxSize)

        writer.name(lookupSecureString("28131"))
        nullableStringAdapter.toJson(writer, value.email)

        writer.name(lookupSecureString("28132"))
        nullableListOfMessageFieldOptionDtoAdapter.toJson(writer, value.options)

        writer.name(lookupSecureString("28133"))
        nullableListOfMessageFieldOptionDtoAdapter.toJson(writer, value.select)

        writer.name(lookupSecureString("28134"))
        nullableIntAdapter.toJson(writer, value.selectSize)
        // The keys written here are the same ones that fromJson matches.
        writer.endObject()
    }
}
