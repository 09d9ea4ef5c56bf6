package sdk.client.core.settings.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes a settings theme; all three colours are required.
 */
class ThemeColorsJsonAdapter(moshi: Moshi) : JsonAdapter<ThemeColors>() {
    private val options: JsonReader.Options = JsonReader.Options.of("primary_color", "message_color", "action_color")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "primaryColor")

    override fun fromJson(reader: JsonReader): ThemeColors {
        var primaryColor: String? = null
        var messageColor: String? = null
        var actionColor: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> primaryColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("primaryColor", "primary_color", reader)
                1 -> messageColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageColor", "message_color", reader)
                2 -> actionColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionColor", "action_color", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ThemeColors(
            primaryColor = primaryColor ?: throw Util.missingProperty("primaryColor", "primary_color", reader),
            messageColor = messageColor ?: throw Util.missingProperty("messageColor", "message_color", reader),
            actionColor = actionColor ?: throw Util.missingProperty("actionColor", "action_color", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ThemeColors?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("primary_color")
        stringAdapter.toJson(writer, value.primaryColor)
        writer.name("message_color")
        stringAdapter.toJson(writer, value.messageColor)
        writer.name("action_color")
        stringAdapter.toJson(writer, value.actionColor)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ThemeColors)"
}
