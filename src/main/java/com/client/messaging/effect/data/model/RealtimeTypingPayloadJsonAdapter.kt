/*
 * Converts RealtimeTypingPayload to and from a JSON object with two members, handing each member's
 * value to a nested Moshi adapter for ConnectionConfig or FeatureToggleDto. The member names come
 * from StringLookup, and the same two keys fill the read options and the names written, so both
 * directions use identical keys. fromJson collects both values and builds the payload only after
 * the object closes, throwing if either was null or absent. toJson writes both members in a fixed
 * order.
 */
package com.client.messaging.effect.data.model

import app.crypto.StringLookup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RealtimeTypingPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RealtimeTypingPayload>() {
    /**
     * Position in this list is the index selectName returns: 0 maps to realtime and 1 to typing in
     * fromJson, so reordering it without changing the when branches would swap the values.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        StringLookup.lookupSecureString("27163"),
        StringLookup.lookupSecureString("27164"))

    private val realtimeSettingsDtoAdapter: JsonAdapter<ConnectionConfig> =
            moshi.adapter<ConnectionConfig>(ConnectionConfig::class.java, emptySet(),
            StringLookup.lookupSecureString("27150"))

    private val typingSettingsDtoAdapter: JsonAdapter<FeatureToggleDto> =
            moshi.adapter<FeatureToggleDto>(FeatureToggleDto::class.java, emptySet(),
            StringLookup.lookupSecureString("27151"))

    override fun fromJson(reader: JsonReader): RealtimeTypingPayload {
        var realtime: ConnectionConfig? = null
        var typing: FeatureToggleDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown members give -1, and both their name and value are skipped, so extra keys
            // are ignored; a repeated known key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null here fails at once through unexpectedNull instead of counting as a
                // missing member.
                0 -> realtime = realtimeSettingsDtoAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull(StringLookup.lookupSecureString("27157"),
                        StringLookup.lookupSecureString("27157"), reader)
                1 -> typing = typingSettingsDtoAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull(StringLookup.lookupSecureString("27156"),
                        StringLookup.lookupSecureString("27156"), reader)
            }
        }
        reader.endObject()
        // If either member never appeared, its local is still null and missingProperty throws, so
        // a partial object never yields a payload.
        return RealtimeTypingPayload(
            realtime = realtime ?: throw Util.missingProperty(StringLookup.lookupSecureString("27157"),
                StringLookup.lookupSecureString("27157"), reader),
            typing = typing ?: throw Util.missingProperty(StringLookup.lookupSecureString("27156"),
                StringLookup.lookupSecureString("27156"), reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RealtimeTypingPayload?) {
        // A null payload is rejected rather than written as a JSON null.
        if (value == null) {
            throw NullPointerException(StringLookup.lookupSecureString("27165"))
        }
        writer.beginObject()
        writer.name(StringLookup.lookupSecureString("27163"))
        realtimeSettingsDtoAdapter.toJson(writer, value.realtime)
        writer.name(StringLookup.lookupSecureString("27164"))
        typingSettingsDtoAdapter.toJson(writer, value.typing)
        writer.endObject()
    }

    /**
     * The capacity only sizes the builder; the text itself comes from StringLookup.
     */
    override fun toString(): String = buildString(37) {
        append(StringLookup.lookupSecureString("27166"))
    }
}
