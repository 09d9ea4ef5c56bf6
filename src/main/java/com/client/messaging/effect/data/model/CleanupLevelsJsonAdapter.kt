/*
 * Reads and writes CleanupLevels as a JSON object with two integer members, mapped to regular and
 * aggressive. fromJson reads the members in any order into nullable locals, chosen by their index
 * in options. It builds the result only after endObject. toJson writes the same two names in a
 * fixed order through the shared intAdapter, and all names and error texts come from
 * lookupSecureString keys.
 */
package com.client.messaging.effect.data.model

import app.crypto.StringLookup.lookupSecureString
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi [JsonAdapter] for [CleanupLevels].
 */
class CleanupLevelsJsonAdapter(moshi: Moshi) : JsonAdapter<CleanupLevels>() {
    /**
     * The position of each name is what fromJson's when branches rely on: index 0 feeds regular
     * and index 1 feeds aggressive, so reordering these swaps the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        lookupSecureString("26012"),
        lookupSecureString("26013"),
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), lookupSecureString("26001"))

    override fun fromJson(reader: JsonReader): CleanupLevels {
        var regularValue: Int? = null
        var aggressiveValue: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for any member not in options, which is skipped entirely; a
            // repeated listed member just overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> regularValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    lookupSecureString("26006"), lookupSecureString("26006"), reader
                )
                1 -> aggressiveValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    lookupSecureString("26005"), lookupSecureString("26005"), reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A member that never appeared throws missingProperty here, while an explicit JSON null
        // already threw unexpectedNull in the loop; for example, an object holding only the
        // regular member fails on aggressive.
        return CleanupLevels(
            regular = regularValue ?: throw Util.missingProperty(lookupSecureString("26006"), lookupSecureString("26006"), reader),
            aggressive = aggressiveValue ?: throw Util.missingProperty(lookupSecureString("26005"), lookupSecureString("26005"), reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: CleanupLevels?) {
        if (value == null) throw NullPointerException(lookupSecureString("26014"))
        writer.beginObject()
        writer.name(lookupSecureString("26012")); intAdapter.toJson(writer, value.regular)
        writer.name(lookupSecureString("26013")); intAdapter.toJson(writer, value.aggressive)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(38).append(lookupSecureString("26015")).toString()
}
