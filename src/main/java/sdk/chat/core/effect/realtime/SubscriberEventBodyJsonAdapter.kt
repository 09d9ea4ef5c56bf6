package sdk.chat.core.effect.realtime

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes a participant's activity; role, type and data are required.
 */
class SubscriberEventBodyJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriberEventBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("role", "type", "appUserId", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "role")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "appUserId")
    private val lastReadDataAdapter: JsonAdapter<LastReadData> = moshi.adapter(LastReadData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): SubscriberEventBody {
        var role: String? = null
        var type: String? = null
        var appUserId: String? = null
        var data: LastReadData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> role = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("role", "role", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> appUserId = nullableStringAdapter.fromJson(reader)
                3 -> data = lastReadDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SubscriberEventBody(
            role = role ?: throw Util.missingProperty("role", "role", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            appUserId = appUserId,
            data = data ?: throw Util.missingProperty("data", "data", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: SubscriberEventBody?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("role")
        stringAdapter.toJson(writer, value.role)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("appUserId")
        nullableStringAdapter.toJson(writer, value.appUserId)
        writer.name("data")
        lastReadDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SubscriberEventBody)"
}
