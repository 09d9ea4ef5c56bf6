/*
 * Maps a ToggleConfig to and from a JSON object holding one required boolean, using a primitive
 * boolean adapter obtained from Moshi at construction. Reading ignores unknown keys and fails if
 * the boolean is null or absent, and writing emits exactly that one member.
 */
package sdk.conversation.core.model

import app.crypto.StringLookup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

/**
 * JSON adapter for [ToggleConfig].
 */
public class ToggleConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ToggleConfig>() {
    /**
     * With a single entry, selectName returns 0 only for the enabled key and -1 for every other
     * key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(StringLookup.lookupSecureString("28943"))

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        StringLookup.lookupSecureString("28943"),
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ToggleConfig {
        reader.beginObject()
        var enabled: Boolean? = null
        val enabledName = StringLookup.lookupSecureString("28947")
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A second occurrence of the key overwrites the first, so true followed by false
                // ends as false.
                0 -> enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(enabledName, enabledName, reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // enabled is checked only after endObject, so an object with no matching key, such as {},
        // throws through Util.missingProperty.
        return ToggleConfig(
            enabled = enabled ?: throw Util.missingProperty(enabledName, enabledName, reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ToggleConfig?) {
        // Null input throws rather than being written as JSON null.
        if (value == null) {
            throw NullPointerException(StringLookup.lookupSecureString("28952"))
        }
        writer.beginObject()
        writer.name(StringLookup.lookupSecureString("28951"))
        booleanAdapter.toJson(writer, value.enabled)
        writer.endObject()
    }

    /**
     * Returns a fixed label; 36 is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(36) {
        append(StringLookup.lookupSecureString("28953"))
    }
}
