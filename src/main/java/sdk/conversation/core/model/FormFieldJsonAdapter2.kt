/*
 * Converts FormField.SelectField values to and from JSON objects through Moshi. The JSON key names
 * come from StringLookup at runtime rather than from literals. Three child adapters, built once
 * from the given Moshi instance, handle the string, NameLabel list and int properties. fromJson
 * routes each key by its position in the options table into a local variable and builds the object
 * only after the whole JSON object is read. toJson writes every property in a fixed order.
 */
package sdk.conversation.core.model

import priravan.l129abc14.u7f4c2886.vcf81e66a.FormField
import app.crypto.StringLookup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FormFieldJsonAdapter2(
  moshi: Moshi,
) : JsonAdapter<FormField.SelectField>() {
  /**
   * selectName returns the index of the matched name in this table. The order of these seven
   * lookups must therefore stay aligned with branches 0 to 6 in fromJson; reordering one without
   * the other would put values into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(StringLookup.lookupSecureString("27571"),
      StringLookup.lookupSecureString("27572"), StringLookup.lookupSecureString("27573"),
      StringLookup.lookupSecureString("27574"), StringLookup.lookupSecureString("27575"),
      StringLookup.lookupSecureString("27576"), StringLookup.lookupSecureString("27577"))

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      StringLookup.lookupSecureString("27579"))

  /**
   * Both options and select have the type List<NameLabel>, so this one adapter serves both.
   */
  private val listOfFieldOptionAdapter: JsonAdapter<List<NameLabel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NameLabel::class.java),
      emptySet(), StringLookup.lookupSecureString("27581"))

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      StringLookup.lookupSecureString("27583"))

  /**
   * Each property starts as null so that a missing key can be detected after the loop, and a key
   * seen twice keeps the last value read. An explicit JSON null for any of the seven properties
   * throws at once, and a key that never appears throws after endObject, so every property is
   * required.
   */
  override fun fromJson(reader: JsonReader): FormField.SelectField {
    var id: String? = null
    var name: String? = null
    var label: String? = null
    var placeholder: String? = null
    var options: List<NameLabel>? = null
    var selectSize: Int? = null
    var select: List<NameLabel>? = null
    reader.beginObject()
    // These lookups only supply names for the exception messages; key matching uses the options
    // table.
    val idField=StringLookup.lookupSecureString("27586")
    val optionsField=StringLookup.lookupSecureString("27587")
    val selectField=StringLookup.lookupSecureString("27588")
    val selectSizeField=StringLookup.lookupSecureString("27589")
    val placeholderField=StringLookup.lookupSecureString("27590")
    val labelField=StringLookup.lookupSecureString("27591")
    val nameField=StringLookup.lookupSecureString("27592")
    val typeField=StringLookup.lookupSecureString("27593")
    while (reader.hasNext()) {
      // For example, a key that matches the fourth entry of the options table gives 3, which
      // routes its string into placeholder.
      when (reader.selectName(this.options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(typeField, typeField,
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(nameField,
            nameField, reader)
        2 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(labelField,
            labelField, reader)
        3 -> placeholder = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(placeholderField,
            placeholderField, reader)
        4 -> options = listOfFieldOptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            optionsField, idField, reader)
        5 -> selectSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(selectSizeField,
            selectSizeField, reader)
        6 -> select = listOfFieldOptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            selectField, selectField, reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName alone would leave the reader on the value, so skipValue must follow before
          // the loop reaches the next key.
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace before the required checks run, so a missing-property
    // error is raised with the reader already past the object.
    reader.endObject()
    return FormField.SelectField(
        id = id ?: throw Util.missingProperty(typeField, typeField, reader),
        name = name ?: throw Util.missingProperty(nameField, nameField, reader),
        label = label ?: throw Util.missingProperty(labelField, labelField, reader),
        placeholder = placeholder ?: throw Util.missingProperty(placeholderField, placeholderField, reader),
        options = options ?: throw Util.missingProperty(optionsField, idField, reader),
        selectSize = selectSize ?: throw Util.missingProperty(selectSizeField, selectSizeField,
            reader),
        select = select ?: throw Util.missingProperty(selectField, selectField, reader)
    )
  }

  /**
   * A null value is rejected instead of being written as JSON null, and each call writes all seven
   * names and values.
   */
  override fun toJson(writer: JsonWriter, value_: FormField.SelectField?) {
    if (value_ == null) {
      throw NullPointerException(StringLookup.lookupSecureString("27616"))
    }
    writer.beginObject()
    // The names written here come from their own lookup keys, which are separate from the keys in
    // the options table used for reading.
    writer.name(StringLookup.lookupSecureString("27609"))
    stringAdapter.toJson(writer, value_.id)
    writer.name(StringLookup.lookupSecureString("27610"))
    stringAdapter.toJson(writer, value_.name)
    writer.name(StringLookup.lookupSecureString("27611"))
    stringAdapter.toJson(writer, value_.label)
    writer.name(StringLookup.lookupSecureString("27612"))
    stringAdapter.toJson(writer, value_.placeholder)
    writer.name(StringLookup.lookupSecureString("27613"))
    listOfFieldOptionAdapter.toJson(writer, value_.options)
    writer.name(StringLookup.lookupSecureString("27614"))
    intAdapter.toJson(writer, value_.selectSize)
    writer.name(StringLookup.lookupSecureString("27615"))
    listOfFieldOptionAdapter.toJson(writer, value_.select)
    writer.endObject()
  }

  /**
   * 34 is only the initial capacity of the builder; the result is the single looked-up string.
   */
  override fun toString(): String = buildString(34) {
      append(StringLookup.lookupSecureString("27617"))
  }
}
