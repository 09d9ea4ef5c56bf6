/*
 * Converts an EmailFormField to and from a JSON object of four string members, mapped to id, name,
 * label and email. fromJson reads members in any order into nullable locals by their index in
 * options, skips unlisted members, and constructs the field only after endObject. toJson emits the
 * four members in a fixed order through one shared stringAdapter. Member names and error texts are
 * fetched from lookupSecureString by key.
 */
package com.client.messaging.effect.data.model

import app.crypto.StringLookup.lookupSecureString
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.client.messaging.effect.data.model.FormField2.EmailFormField

/**
 * Moshi [JsonAdapter] for [EmailFormField].
 */
class UserProfileJsonAdapter(moshi: Moshi) : JsonAdapter<EmailFormField>() {
    /**
     * The positions here match the when branches in fromJson (0 id, 1 name, 2 label, 3 email).
     * toJson writes the same keys, so its output reads back into the same properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        lookupSecureString("26170"),
        lookupSecureString("26171"),
        lookupSecureString("26172"),
        lookupSecureString("26173"),
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), lookupSecureString("26153"))

    override fun fromJson(reader: JsonReader): EmailFormField {
        var idValue: String? = null
        var nameValue: String? = null
        var labelValue: String? = null
        var emailValue: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each branch rejects an explicit JSON null through unexpectedNull, passing the
                // property and JSON names shown in the error. A repeated member overwrites the
                // earlier value.
                0 -> idValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    lookupSecureString("26157"), lookupSecureString("26156"), reader
                )
                1 -> nameValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    lookupSecureString("26160"), lookupSecureString("26160"), reader
                )
                2 -> labelValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    lookupSecureString("26159"), lookupSecureString("26159"), reader
                )
                3 -> emailValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    lookupSecureString("26158"), lookupSecureString("26158"), reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Any of the four still null here was absent from the input, so missingProperty throws
        // rather than building a partial field; for example, an object with only id, name and
        // label fails on email.
        return EmailFormField(
            id = idValue ?: throw Util.missingProperty(lookupSecureString("26157"), lookupSecureString("26156"), reader),
            name = nameValue ?: throw Util.missingProperty(lookupSecureString("26160"), lookupSecureString("26160"), reader),
            label = labelValue ?: throw Util.missingProperty(lookupSecureString("26159"), lookupSecureString("26159"), reader),
            email = emailValue ?: throw Util.missingProperty(lookupSecureString("26158"), lookupSecureString("26158"), reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: EmailFormField?) {
        // A null value is rejected outright instead of being written as JSON null.
        if (value == null) throw NullPointerException(lookupSecureString("26174"))
        writer.beginObject()
        writer.name(lookupSecureString("26170")); stringAdapter.toJson(writer, value.id)
        writer.name(lookupSecureString("26171")); stringAdapter.toJson(writer, value.name)
        writer.name(lookupSecureString("26172")); stringAdapter.toJson(writer, value.label)
        writer.name(lookupSecureString("26173")); stringAdapter.toJson(writer, value.email)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(48).append(lookupSecureString("26175")).toString()
}
