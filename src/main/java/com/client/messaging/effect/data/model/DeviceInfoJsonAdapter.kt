/*
 * Converts DeviceInfo to and from a JSON object of ten nullable string properties for Moshi.
 * Property names are fetched at runtime from StringLookup by numeric key. The same ten keys build
 * the read options and the write names, so the position of each key must agree with the index
 * branches in fromJson. Both directions pass every value through one shared nullable String
 * adapter.
 */
package com.client.messaging.effect.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import app.crypto.StringLookup

class DeviceInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeviceInfo>() {
    /**
     * Index order matters: selectName returns the position in this list, so the key at position 0
     * feeds appId, position 9 feeds locale, and reordering silently shifts values between fields.
     */
    private val options = JsonReader.Options.of(
        StringLookup.lookupSecureString("26395"),
        StringLookup.lookupSecureString("26396"),
        StringLookup.lookupSecureString("26397"),
        StringLookup.lookupSecureString("26398"),
        StringLookup.lookupSecureString("26399"),
        StringLookup.lookupSecureString("26400"),
        StringLookup.lookupSecureString("26401"),
        StringLookup.lookupSecureString("26402"),
        StringLookup.lookupSecureString("26403"),
        StringLookup.lookupSecureString("26404"),
    )

    /**
     * Resolved once per adapter instance and reused for all ten properties; the third argument is
     * passed to Moshi as the field name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        StringLookup.lookupSecureString("26391")
    )

    /**
     * Keys missing from the input, or given as JSON null, leave their field null; if a key
     * repeats, the last value wins because each match simply overwrites the local.
     */
    override fun fromJson(reader: JsonReader): DeviceInfo {
        var appId: String? = null
        var appName: String? = null
        var vendor: String? = null
        var sdkVersion: String? = null
        var devicePlatform: String? = null
        var os: String? = null
        var osVersion: String? = null
        var installer: String? = null
        var carrier: String? = null
        var locale: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the matched option's index, or -1 for any name not in options.
            when (reader.selectName(options)) {
                0 -> appId = nullableStringAdapter.fromJson(reader)
                1 -> appName = nullableStringAdapter.fromJson(reader)
                2 -> vendor = nullableStringAdapter.fromJson(reader)
                3 -> sdkVersion = nullableStringAdapter.fromJson(reader)
                4 -> devicePlatform = nullableStringAdapter.fromJson(reader)
                5 -> os = nullableStringAdapter.fromJson(reader)
                6 -> osVersion = nullableStringAdapter.fromJson(reader)
                7 -> installer = nullableStringAdapter.fromJson(reader)
                8 -> carrier = nullableStringAdapter.fromJson(reader)
                9 -> locale = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well as the name, or the reader would try to
                    // read this value as the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Always returns a DeviceInfo, even for an empty object, where all ten fields are null.
        return DeviceInfo(
            appId = appId,
            appName = appName,
            vendor = vendor,
            sdkVersion = sdkVersion,
            devicePlatform = devicePlatform,
            os = os,
            osVersion = osVersion,
            installer = installer,
            carrier = carrier,
            locale = locale,
        )
    }

    /**
     * Writes the properties in the same fixed order as the options list.
     */
    override fun toJson(writer: JsonWriter, value: DeviceInfo?) {
        if (value == null) {
            // A null DeviceInfo is rejected instead of being written as JSON null.
            throw NullPointerException(StringLookup.lookupSecureString("26405"))
        }

        writer.beginObject()
        // Every property name is emitted, but whether a null value appears in the output depends
        // on the writer's null-serialization setting.
        writer.name(StringLookup.lookupSecureString("26395"))
        nullableStringAdapter.toJson(writer, value.appId)
        writer.name(StringLookup.lookupSecureString("26396"))
        nullableStringAdapter.toJson(writer, value.appName)
        writer.name(StringLookup.lookupSecureString("26397"))
        nullableStringAdapter.toJson(writer, value.vendor)
        writer.name(StringLookup.lookupSecureString("26398"))
        nullableStringAdapter.toJson(writer, value.sdkVersion)
        writer.name(StringLookup.lookupSecureString("26399"))
        nullableStringAdapter.toJson(writer, value.devicePlatform)
        writer.name(StringLookup.lookupSecureString("26400"))
        nullableStringAdapter.toJson(writer, value.os)
        writer.name(StringLookup.lookupSecureString("26401"))
        nullableStringAdapter.toJson(writer, value.osVersion)
        writer.name(StringLookup.lookupSecureString("26402"))
        nullableStringAdapter.toJson(writer, value.installer)
        writer.name(StringLookup.lookupSecureString("26403"))
        nullableStringAdapter.toJson(writer, value.carrier)
        writer.name(StringLookup.lookupSecureString("26404"))
        nullableStringAdapter.toJson(writer, value.locale)
        writer.endObject()
    }

    /**
     * The builder starts with capacity 35, and its whole content comes from one lookup key.
     */
    override fun toString(): String = buildString(35) {
        append(StringLookup.lookupSecureString("26406"))
    }
}
