/*
 * Converts Message.TextMessage to and from JSON through per-type Moshi delegate adapters. fromJson
 * gathers role, metadata, payload and text into locals and records in a bit mask which optional
 * keys appeared. It then builds the object through Kotlin's default-argument constructor, which is
 * found by reflection once and cached. toJson writes the same four names in a fixed order.
 */
package com.client.messaging.effect.data.model

import app.crypto.StringLookup.lookupSecureString
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TextMessageJsonAdapter(moshi: Moshi) : JsonAdapter<Message.TextMessage>() {
    /**
     * The option order fixes the indices that selectName returns: 0 is role, 1 is metadata, 2 is
     * payload and 3 is text.
     */
    private val options: JsonReader.Options = run {
        val encrypted_text = lookupSecureString("26584")
        val encrypted_role = lookupSecureString("26581")
        val encrypted_metadata = lookupSecureString("26582")
        val encrypted_payload = lookupSecureString("26583")
        JsonReader.Options.of(
            encrypted_role,
            encrypted_metadata,
            encrypted_payload,
            encrypted_text
        )
    }
    /**
     * This non-null string adapter is shared by role and text.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), lookupSecureString("26564"))
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter<Map<String, Any>?>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), lookupSecureString("26565"))

    @Volatile
    private var constructorRef: Constructor<Message.TextMessage>? = null
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), lookupSecureString("26566"))

    override fun fromJson(reader: JsonReader): Message.TextMessage {
        var role: String? = null
        var metadata: Map<String, Any>? = null
        var payload: String? = null
        var text: String? = null
        // The mask starts with every bit set. Kotlin's default constructor uses the default for
        // each parameter whose bit stays set, so clearing bit 1 or bit 2 means metadata or payload
        // was given.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for role or text fails at once, while a missing key fails
                // only after the object ends.
                0 -> role = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(lookupSecureString("26573"), lookupSecureString("26573"), reader)
                1 -> {
                    metadata = nullableMapOfStringAnyAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // replaces metadata's default. For example, with only metadata present the
                    // mask becomes -1 and 0xfffffffd, which is -3.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    payload = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(lookupSecureString("26572"), lookupSecureString("26572"), reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The constructor is cached after the first lookup, so later calls skip reflection.
        val localConstructor: Constructor<Message.TextMessage> = constructorRef ?: Message.TextMessage::class.java.getDeclaredConstructor(
            String::class.java,
            Map::class.java,
            String::class.java,
            String::class.java,
            Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // With both optional keys present the mask is -7, and the trailing null fills the marker
        // parameter.
        return localConstructor.newInstance(
            role ?: throw Util.missingProperty(lookupSecureString("26573"), lookupSecureString("26573"), reader),
            metadata,
            payload,
            text ?: throw Util.missingProperty(lookupSecureString("26572"), lookupSecureString("26572"), reader),
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Message.TextMessage?) {
        // Null values cannot be written, so the adapter throws instead of emitting JSON null.
        if (value == null) {
            throw NullPointerException(lookupSecureString("26585"))
        }
        writer.beginObject()
        writer.name(lookupSecureString("26581"))
        stringAdapter.toJson(writer, value.role)
        writer.name(lookupSecureString("26582"))
        // Whether a null metadata or payload is written as null or dropped depends on the writer's
        // serializeNulls setting.
        nullableMapOfStringAnyAdapter.toJson(writer, value.metadata)
        writer.name(lookupSecureString("26583"))
        nullableStringAdapter.toJson(writer, value.payload)
        writer.name(lookupSecureString("26584"))
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(41).append(lookupSecureString("26586")).toString()
}
