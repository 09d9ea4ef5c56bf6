package com.client.messaging.effect.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes a select field of a form response; all four fields are required.
 */
class SelectFormFieldJsonAdapter(moshi: Moshi) : JsonAdapter<FormField2.SelectFormField>() {
    private val options: JsonReader.Options = JsonReader.Options.of("_id", "name", "label", "select")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val listOfLabeledNameAdapter: JsonAdapter<List<LabeledName>> = moshi.adapter(Types.newParameterizedType(List::class.java, LabeledName::class.java), emptySet(), "select")

    override fun fromJson(reader: JsonReader): FormField2.SelectFormField {
        var id: String? = null
        var name: String? = null
        var label: String? = null
        var select: List<LabeledName>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                3 -> select = listOfLabeledNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("select", "select", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FormField2.SelectFormField(
            id = id ?: throw Util.missingProperty("id", "_id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            label = label ?: throw Util.missingProperty("label", "label", reader),
            select = select ?: throw Util.missingProperty("select", "select", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: FormField2.SelectFormField?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("select")
        listOfLabeledNameAdapter.toJson(writer, value.select)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SelectFormField)"
}
