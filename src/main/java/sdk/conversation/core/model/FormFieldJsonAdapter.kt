/*
 * Reads and writes FormField.EmailField as a JSON object with five string properties for Moshi.
 * fromJson streams the object and matches each name against the Options built at construction. It
 * collects values into local nullables, then requires every property to be present and non-null
 * before constructing the field. toJson writes the same five properties in a fixed order, fetching
 * the names per call.
 */
package sdk.conversation.core.model

import priravan.l129abc14.u7f4c2886.vcf81e66a.FormField
import app.crypto.StringLookup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FormFieldJsonAdapter(moshi: Moshi) : JsonAdapter<FormField.EmailField>() {
    /**
     * Property names are resolved once, when the adapter is constructed.
     */
    private val placeholder = StringLookup.lookupSecureString("27490")
    private val email = StringLookup.lookupSecureString("27491")
    private val id = StringLookup.lookupSecureString("27492")
    private val name = StringLookup.lookupSecureString("27493")
    private val label = StringLookup.lookupSecureString("27494")

    /**
     * The argument order fixes the indices selectName returns: 0 is id, 1 name, 2 label, 3
     * placeholder, 4 email. Reordering it requires matching changes to the when branches below.
     */
    private val options = JsonReader.Options.of(
        id,
        name,
        label,
        placeholder,
        email
    )
    /**
     * One String adapter serves all five properties.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, setOf(), id)

    override fun fromJson(reader: JsonReader): FormField.EmailField {
        var id: String? = null
        var name: String? = null
        var label: String? = null
        var placeholder: String? = null
        var email: String? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated property overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                // An explicit JSON null fails immediately through unexpectedNull instead of
                // leaving the property unset.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(StringLookup.lookupSecureString("27502"), StringLookup.lookupSecureString("27502"), reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(StringLookup.lookupSecureString("27501"), StringLookup.lookupSecureString("27501"), reader)
                2 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(StringLookup.lookupSecureString("27500"), StringLookup.lookupSecureString("27500"), reader)
                3 -> placeholder = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(StringLookup.lookupSecureString("27499"), StringLookup.lookupSecureString("27499"), reader)
                4 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(StringLookup.lookupSecureString("27498"), StringLookup.lookupSecureString("27498"), reader)
                -1 -> {
                    // Unrecognised names, and their values of any shape, are skipped, so extra
                    // properties are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // Checks run in this order, so when several properties are absent only the first one
        // missing is reported.
        if (id == null) throw Util.missingProperty(StringLookup.lookupSecureString("27502"), StringLookup.lookupSecureString("27502"), reader)
        if (name == null) throw Util.missingProperty(StringLookup.lookupSecureString("27501"), StringLookup.lookupSecureString("27501"), reader)
        if (label == null) throw Util.missingProperty(StringLookup.lookupSecureString("27500"), StringLookup.lookupSecureString("27500"), reader)
        if (placeholder == null) throw Util.missingProperty(StringLookup.lookupSecureString("27499"), StringLookup.lookupSecureString("27499"), reader)
        if (email == null) throw Util.missingProperty(StringLookup.lookupSecureString("27498"), StringLookup.lookupSecureString("27498"), reader)
        
        return FormField.EmailField(id, name, label, placeholder, email)
    }

    override fun toJson(writer: JsonWriter, value: FormField.EmailField?) {
        // A null value throws instead of being written as JSON null.
        if (value == null) throw NullPointerException(StringLookup.lookupSecureString("27519"))
        writer.beginObject()
        // Properties are always written in this order.
        writer.name(StringLookup.lookupSecureString("27514"))
        stringAdapter.toJson(writer, value.id)
        writer.name(StringLookup.lookupSecureString("27515"))
        stringAdapter.toJson(writer, value.name)
        writer.name(StringLookup.lookupSecureString("27516"))
        stringAdapter.toJson(writer, value.label)
        writer.name(StringLookup.lookupSecureString("27517"))
        stringAdapter.toJson(writer, value.placeholder)
        writer.name(StringLookup.lookupSecureString("27518"))
        stringAdapter.toJson(writer, value.email)
        writer.endObject()
    }

    /**
     * The 33 is only an initial buffer capacity; the returned text is just the looked-up string.
     */
    override fun toString(): String = StringBuilder(33)
        .append(StringLookup.lookupSecureString("27520"))
        .toString()
}
