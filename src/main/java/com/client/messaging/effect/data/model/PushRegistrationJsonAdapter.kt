/*
 * Converts PushRegistrationRequest to and from a JSON object with two optional string fields, the
 * token and the integration id. fromJson keeps the known fields and skips any others, so a field
 * that is absent or null ends up null. toJson writes both fields, including null ones. A single
 * nullable string adapter handles both fields in both directions.
 */
package com.client.messaging.effect.data.model

import app.crypto.StringLookup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PushRegistrationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PushRegistrationRequest>() {
    /**
     * Index 0 from selectName fills pushNotificationToken and index 1 fills integrationId, so this
     * order must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(StringLookup.id("26896"), StringLookup.id("26895"))

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), StringLookup.id("26896"))

    override fun fromJson(reader: JsonReader): PushRegistrationRequest {
        var pushNotificationToken: String? = null
        var integrationId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Fields may arrive in any order. Duplicates keep the last value, and an unknown name
            // returns -1, which skips both that name and its value.
            when (reader.selectName(options)) {
                0 -> pushNotificationToken = nullableStringAdapter.fromJson(reader)
                1 -> integrationId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PushRegistrationRequest(
            pushNotificationToken = pushNotificationToken,
            integrationId = integrationId,
        )
    }

    override fun toJson(writer: JsonWriter, value: PushRegistrationRequest?) {
        // Passing a null request throws instead of producing JSON, although either field inside
        // the request may be null.
        if (value == null) {
            throw NullPointerException(StringLookup.id("26903"))
        }
        writer.beginObject()
        writer.name(StringLookup.id("26901"))
        nullableStringAdapter.toJson(writer, value.pushNotificationToken)
        writer.name(StringLookup.id("26902"))
        nullableStringAdapter.toJson(writer, value.integrationId)
        writer.endObject()
    }

    /**
     * The capacity of 40 only presizes the builder; the text comes entirely from the looked-up
     * string.
     */
    override fun toString(): String = buildString(40) {
        append(StringLookup.id("26904"))
    }
}
