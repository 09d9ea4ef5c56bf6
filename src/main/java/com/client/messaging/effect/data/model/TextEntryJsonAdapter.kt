/*
 * Converts FormField2.TextFormField to and from a JSON object of four string members, reading and
 * writing every value through one shared String adapter. Member names come from StringLookup, and
 * the same four keys fill the read options and the written names, in the order id, name, label,
 * text. fromJson keeps each value in a nullable local, skips unknown members, and builds the field
 * only once the object closes. toJson rejects a null value and writes all four members.
 */
package com.client.messaging.effect.data.model

import app.crypto.StringLookup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TextEntryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FormField2.TextFormField>() {
    /**
     * The index selectName returns is the position here: 0 id, 1 name, 2 label, 3 text, matching
     * the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        StringLookup.lookupSecureString("26316"), StringLookup.lookupSecureString("26317"),
        StringLookup.lookupSecureString("26318"), StringLookup.lookupSecureString("26319"))

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            StringLookup.lookupSecureString("26299"))

    override fun fromJson(reader: JsonReader): FormField2.TextFormField {
        var id: String? = null
        var name: String? = null
        var label: String? = null
        var text: String? = null
        reader.beginObject()
        // For example, an object with all four members plus an extra one reads the four and skips
        // the extra; if text is absent, the loop ends with text still null and the constructor
        // call below throws.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // For id the error takes the property name and the JSON name from two different
                // keys, while the other three members use one key for both.
                0 -> id = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull(StringLookup.lookupSecureString("26303"),
                        StringLookup.lookupSecureString("26302"), reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull(StringLookup.lookupSecureString("26306"),
                        StringLookup.lookupSecureString("26306"), reader)
                2 -> label = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull(StringLookup.lookupSecureString("26305"),
                        StringLookup.lookupSecureString("26305"), reader)
                3 -> text = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull(StringLookup.lookupSecureString("26304"),
                        StringLookup.lookupSecureString("26304"), reader)
            }
        }
        reader.endObject()
        // Each property falls back to missingProperty, so the field is built only when all four
        // strings were present and non-null.
        return FormField2.TextFormField(
            id = id ?: throw Util.missingProperty(StringLookup.lookupSecureString("26303"),
                StringLookup.lookupSecureString("26302"), reader),
            name = name ?: throw Util.missingProperty(StringLookup.lookupSecureString("26306"),
                StringLookup.lookupSecureString("26306"), reader),
            label = label ?: throw Util.missingProperty(StringLookup.lookupSecureString("26305"),
                StringLookup.lookupSecureString("26305"), reader),
            text = text ?: throw Util.missingProperty(StringLookup.lookupSecureString("26304"),
                StringLookup.lookupSecureString("26304"), reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FormField2.TextFormField?) {
        // A null value is rejected rather than written as a JSON null.
        if (value == null) {
            throw NullPointerException(StringLookup.lookupSecureString("26320"))
        }
        writer.beginObject()
        writer.name(StringLookup.lookupSecureString("26316"))
        stringAdapter.toJson(writer, value.id)
        writer.name(StringLookup.lookupSecureString("26317"))
        stringAdapter.toJson(writer, value.name)
        writer.name(StringLookup.lookupSecureString("26318"))
        stringAdapter.toJson(writer, value.label)
        writer.name(StringLookup.lookupSecureString("26319"))
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    /**
     * The capacity only sizes the builder; the returned text is the StringLookup result.
     */
    override fun toString(): String = buildString(47) {
        append(StringLookup.lookupSecureString("26321"))
    }
}
