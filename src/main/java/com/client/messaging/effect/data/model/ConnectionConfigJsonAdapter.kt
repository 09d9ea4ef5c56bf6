package com.client.messaging.effect.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes the realtime connection settings; all fields are required.
 */
class ConnectionConfigJsonAdapter(moshi: Moshi) : JsonAdapter<ConnectionConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("enabled", "baseUrl", "retryInterval", "maxConnectionAttempts", "connectionDelay")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "baseUrl")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(), "retryInterval")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "maxConnectionAttempts")

    override fun fromJson(reader: JsonReader): ConnectionConfig {
        var enabled: Boolean? = null
        var baseUrl: String? = null
        var retryInterval: Long? = null
        var maxConnectionAttempts: Int? = null
        var connectionDelay: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled", reader)
                1 -> baseUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("baseUrl", "baseUrl", reader)
                2 -> retryInterval = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("retryInterval", "retryInterval", reader)
                3 -> maxConnectionAttempts = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxConnectionAttempts", "maxConnectionAttempts", reader)
                4 -> connectionDelay = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("connectionDelay", "connectionDelay", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConnectionConfig(
            enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
            baseUrl = baseUrl ?: throw Util.missingProperty("baseUrl", "baseUrl", reader),
            retryInterval = retryInterval ?: throw Util.missingProperty("retryInterval", "retryInterval", reader),
            maxConnectionAttempts = maxConnectionAttempts ?: throw Util.missingProperty("maxConnectionAttempts", "maxConnectionAttempts", reader),
            connectionDelay = connectionDelay ?: throw Util.missingProperty("connectionDelay", "connectionDelay", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ConnectionConfig?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, value.enabled)
        writer.name("baseUrl")
        stringAdapter.toJson(writer, value.baseUrl)
        writer.name("retryInterval")
        longAdapter.toJson(writer, value.retryInterval)
        writer.name("maxConnectionAttempts")
        intAdapter.toJson(writer, value.maxConnectionAttempts)
        writer.name("connectionDelay")
        longAdapter.toJson(writer, value.connectionDelay)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ConnectionConfig)"
}
