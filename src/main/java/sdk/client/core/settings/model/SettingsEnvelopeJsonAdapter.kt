/*
 * Reads and writes a SettingsEnvelope as a JSON object holding one KitSettings entry. The init
 * block resolves the key name once, for both the one-entry options table and the field name given
 * to the KitSettings delegate. fromJson accepts only that key and skips any other.
 */
package sdk.client.core.settings.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import app.crypto.StringLookup

internal class SettingsEnvelopeJsonAdapter(moshi: Moshi) : JsonAdapter<SettingsEnvelope>() {
    private val options: JsonReader.Options
    private val settingsDtoAdapter: JsonAdapter<KitSettings>

    init {
        val fieldName = StringLookup.lookupSecureString("24592")
        options = JsonReader.Options.of(fieldName)
        settingsDtoAdapter = moshi.adapter<KitSettings>(KitSettings::class.java, emptySet(), fieldName)
    }

    override fun fromJson(reader: JsonReader): SettingsEnvelope? {
        var settings: KitSettings? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null under the key throws unexpectedNull, and a repeated key overwrites
                // the earlier settings.
                0 -> settings = settingsDtoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(StringLookup.lookupSecureString("24588"), StringLookup.lookupSecureString("24588"), reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, settings is still null and missingProperty is thrown, so
        // every returned envelope carries settings.
        return SettingsEnvelope(
            settings = settings ?: throw Util.missingProperty(StringLookup.lookupSecureString("24588"), StringLookup.lookupSecureString("24588"), reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SettingsEnvelope?) {
        if (value == null) throw NullPointerException(StringLookup.lookupSecureString("24593"))
        writer.beginObject()
        writer.name(StringLookup.lookupSecureString("24592"))
        settingsDtoAdapter.toJson(writer, value.settings)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(41).append(StringLookup.lookupSecureString("24594")).toString()
    }
}
