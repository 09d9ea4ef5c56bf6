package com.client.messaging.effect.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes a user of the app; only its id is required.
 */
class AppUserJsonAdapter(moshi: Moshi) : JsonAdapter<AppUser>() {
    private val options: JsonReader.Options = JsonReader.Options.of("_id", "userId", "givenName", "surname", "email", "locale", "signedUpAt")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "userId")

    override fun fromJson(reader: JsonReader): AppUser {
        var id: String? = null
        var userId: String? = null
        var givenName: String? = null
        var surname: String? = null
        var email: String? = null
        var locale: String? = null
        var signedUpAt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
                1 -> userId = nullableStringAdapter.fromJson(reader)
                2 -> givenName = nullableStringAdapter.fromJson(reader)
                3 -> surname = nullableStringAdapter.fromJson(reader)
                4 -> email = nullableStringAdapter.fromJson(reader)
                5 -> locale = nullableStringAdapter.fromJson(reader)
                6 -> signedUpAt = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AppUser(
            id = id ?: throw Util.missingProperty("id", "_id", reader),
            userId = userId,
            givenName = givenName,
            surname = surname,
            email = email,
            locale = locale,
            signedUpAt = signedUpAt,
        )
    }

    override fun toJson(writer: JsonWriter, value: AppUser?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("userId")
        nullableStringAdapter.toJson(writer, value.userId)
        writer.name("givenName")
        nullableStringAdapter.toJson(writer, value.givenName)
        writer.name("surname")
        nullableStringAdapter.toJson(writer, value.surname)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("locale")
        nullableStringAdapter.toJson(writer, value.locale)
        writer.name("signedUpAt")
        nullableStringAdapter.toJson(writer, value.signedUpAt)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AppUser)"
}
