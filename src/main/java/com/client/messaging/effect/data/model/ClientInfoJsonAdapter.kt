package com.client.messaging.effect.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes the client (device) a user talks from; id, platform, integrationId and info are required.
 */
class ClientInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ClientInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "status", "lastSeen", "platform", "integrationId", "pushNotificationToken", "appVersion", "displayName", "info")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "status")
    private val deviceInfoAdapter: JsonAdapter<DeviceInfo> = moshi.adapter(DeviceInfo::class.java, emptySet(), "info")

    override fun fromJson(reader: JsonReader): ClientInfo {
        var id: String? = null
        var status: String? = null
        var lastSeen: String? = null
        var platform: String? = null
        var integrationId: String? = null
        var pushNotificationToken: String? = null
        var appVersion: String? = null
        var displayName: String? = null
        var info: DeviceInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> status = nullableStringAdapter.fromJson(reader)
                2 -> lastSeen = nullableStringAdapter.fromJson(reader)
                3 -> platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform", "platform", reader)
                4 -> integrationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("integrationId", "integrationId", reader)
                5 -> pushNotificationToken = nullableStringAdapter.fromJson(reader)
                6 -> appVersion = nullableStringAdapter.fromJson(reader)
                7 -> displayName = nullableStringAdapter.fromJson(reader)
                8 -> info = deviceInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("info", "info", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ClientInfo(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            status = status,
            lastSeen = lastSeen,
            platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
            integrationId = integrationId ?: throw Util.missingProperty("integrationId", "integrationId", reader),
            pushNotificationToken = pushNotificationToken,
            appVersion = appVersion,
            displayName = displayName,
            info = info ?: throw Util.missingProperty("info", "info", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ClientInfo?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.name("lastSeen")
        nullableStringAdapter.toJson(writer, value.lastSeen)
        writer.name("platform")
        stringAdapter.toJson(writer, value.platform)
        writer.name("integrationId")
        stringAdapter.toJson(writer, value.integrationId)
        writer.name("pushNotificationToken")
        nullableStringAdapter.toJson(writer, value.pushNotificationToken)
        writer.name("appVersion")
        nullableStringAdapter.toJson(writer, value.appVersion)
        writer.name("displayName")
        nullableStringAdapter.toJson(writer, value.displayName)
        writer.name("info")
        deviceInfoAdapter.toJson(writer, value.info)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ClientInfo)"
}
