/*
 * Converts a FieldConfig to and from a JSON object with seven required members: five strings and
 * two integers. Both directions reuse one string adapter and one int adapter obtained from the
 * Moshi instance at construction, and every member name is resolved through
 * StringLookup.lookupSecureString rather than written as a literal. Reading gathers values into
 * local variables while scanning keys in any order, and builds the object only after the whole
 * JSON object is consumed. Writing emits all seven members in one fixed order.
 */
package sdk.conversation.core.model

import app.crypto.StringLookup
import priravan.l129abc14.u7f4c2886.vcf81e66a.FormField.FieldConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

public class FieldConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FieldConfig>() {
    /**
     * selectName returns the position of the matching entry in this list, so the list order fixes
     * which branch of the when in fromJson handles each key, and reordering it swaps fields
     * silently; a key not in the list gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        StringLookup.lookupSecureString("27664"),
        StringLookup.lookupSecureString("27665"),
        StringLookup.lookupSecureString("27666"),
        StringLookup.lookupSecureString("27667"),
        StringLookup.lookupSecureString("27668"),
        StringLookup.lookupSecureString("27669"),
        StringLookup.lookupSecureString("27670"),
    )

    /**
     * Created once per adapter instance and shared by all five string fields; the third argument
     * only labels this lookup in Moshi's error message if creating the adapter fails.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), StringLookup.lookupSecureString("27672"))

    /**
     * Int::class.javaPrimitiveType requests the adapter for primitive int, shared by minSize and
     * maxSize.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), StringLookup.lookupSecureString("27674"))

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): FieldConfig {
        reader.beginObject()
        // Each local starts as null, meaning not yet seen, which lets the final check tell a
        // missing key from a present one; a key that appears twice keeps its last value.
        var id: String? = null
        var name: String? = null
        var label: String? = null
        var placeholder: String? = null
        var minSize: Int? = null
        var maxSize: Int? = null
        var text: String? = null
        // Names are resolved once per call, before the loop, so both the null check inside the
        // loop and the missing-property check after it can put them in their exceptions.
        val idName = StringLookup.lookupSecureString("27683")
        val nameName = StringLookup.lookupSecureString("27682")
        val labelName = StringLookup.lookupSecureString("27681")
        val placeholderName = StringLookup.lookupSecureString("27680")
        val minSizeName = StringLookup.lookupSecureString("27679")
        val maxSizeName = StringLookup.lookupSecureString("27678")
        val textName = StringLookup.lookupSecureString("27677")
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required field fails at once through Util.unexpectedNull
                // instead of surfacing later as a missing property.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(idName, idName, reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(nameName, nameName, reader)
                2 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(labelName, labelName, reader)
                3 -> placeholder = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(placeholderName, placeholderName, reader)
                4 -> minSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(minSizeName, minSizeName, reader)
                5 -> maxSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(maxSizeName, maxSizeName, reader)
                6 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(textName, textName, reader)
                -1 -> {
                    // Unknown keys are ignored; skipping both the name and its whole value, for
                    // example an extra nested object, leaves the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // Presence is checked only after endObject, and arguments are evaluated in the order
        // written, so when several fields are absent the first of id, name, label, placeholder,
        // minSize, maxSize, text is the one named in the exception.
        reader.endObject()
        return FieldConfig(
            id = id ?: throw Util.missingProperty(idName, idName, reader),
            name = name ?: throw Util.missingProperty(nameName, nameName, reader),
            label = label ?: throw Util.missingProperty(labelName, labelName, reader),
            placeholder = placeholder ?: throw Util.missingProperty(placeholderName, placeholderName, reader),
            minSize = minSize ?: throw Util.missingProperty(minSizeName, minSizeName, reader),
            maxSize = maxSize ?: throw Util.missingProperty(maxSizeName, maxSizeName, reader),
            text = text ?: throw Util.missingProperty(textName, textName, reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: FieldConfig?) {
        // A null FieldConfig is rejected with a NullPointerException instead of being written as
        // JSON null.
        if (value == null) {
            throw NullPointerException(StringLookup.lookupSecureString("27706"))
        }
        // Members are written in this fixed order, each name call followed directly by its value
        // as JsonWriter requires.
        writer.beginObject()
        writer.name(StringLookup.lookupSecureString("27699"))
        stringAdapter.toJson(writer, value.id)
        writer.name(StringLookup.lookupSecureString("27700"))
        stringAdapter.toJson(writer, value.name)
        writer.name(StringLookup.lookupSecureString("27701"))
        stringAdapter.toJson(writer, value.label)
        writer.name(StringLookup.lookupSecureString("27702"))
        stringAdapter.toJson(writer, value.placeholder)
        writer.name(StringLookup.lookupSecureString("27703"))
        intAdapter.toJson(writer, value.minSize)
        writer.name(StringLookup.lookupSecureString("27704"))
        intAdapter.toJson(writer, value.maxSize)
        writer.name(StringLookup.lookupSecureString("27705"))
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    /**
     * Returns a fixed label from StringLookup; 32 is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(32) {
        append(StringLookup.lookupSecureString("27707"))
    }
}
