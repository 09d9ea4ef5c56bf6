package com.client.messaging.effect.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes a user's creation or login request; client is required, an absent intent keeps its default.
 */
class IdentityRequestJsonAdapter(moshi: Moshi) : JsonAdapter<IdentityRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("client", "userId", "givenName", "surname", "email", "properties", "intent")

    private val clientInfoAdapter: JsonAdapter<ClientInfo> = moshi.adapter(ClientInfo::class.java, emptySet(), "client")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "userId")
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "properties")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "intent")

    override fun fromJson(reader: JsonReader): IdentityRequest {
        var client: ClientInfo? = null
        var userId: String? = null
        var givenName: String? = null
        var surname: String? = null
        var email: String? = null
        var properties: Map<String, Any>? = null
        var intent: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> client = clientInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("client", "client", reader)
                1 -> userId = nullableStringAdapter.fromJson(reader)
                2 -> givenName = nullableStringAdapter.fromJson(reader)
                3 -> surname = nullableStringAdapter.fromJson(reader)
                4 -> email = nullableStringAdapter.fromJson(reader)
                5 -> properties = nullableMapOfStringAnyAdapter.fromJson(reader)
                6 -> intent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intent", "intent", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val request = IdentityRequest(
            client = client ?: throw Util.missingProperty("client", "client", reader),
            userId = userId,
            givenName = givenName,
            surname = surname,
            email = email,
            properties = properties,
        )
        // An absent intent keeps the default.
        return if (intent == null) request else request.copy(intent = intent)
    }

    override fun toJson(writer: JsonWriter, value: IdentityRequest?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("client")
        clientInfoAdapter.toJson(writer, value.client)
        writer.name("userId")
        nullableStringAdapter.toJson(writer, value.userId)
        writer.name("givenName")
        nullableStringAdapter.toJson(writer, value.givenName)
        writer.name("surname")
        nullableStringAdapter.toJson(writer, value.surname)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("properties")
        nullableMapOfStringAnyAdapter.toJson(writer, value.properties)
        writer.name("intent")
        stringAdapter.toJson(writer, value.intent)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(IdentityRequest)"
}
