/*
 * Reads and writes LabeledName as a JSON object of two strings, both handled by one shared String
 * adapter. fromJson fills locals as names match, then builds LabeledName, and toJson writes name
 * before label.
 */
package com.client.messaging.effect.data.model

import app.crypto.StringLookup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Adapter for LabeledName with two required string fields; either missing or null fails the read.
 */
class LabeledNameJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LabeledName>() {

  // Index 0 is name and index 1 label; the when branches depend on this order.
  private val options: JsonReader.Options = JsonReader.Options.of(StringLookup.lookupSecureString("28238"),
      StringLookup.lookupSecureString("28239"))

  /**
   * One adapter serves both fields. It can return null for a JSON null, which is why each read is
   * followed by a null check.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      StringLookup.lookupSecureString("28227"))

  override fun fromJson(reader: JsonReader): LabeledName? {
    var name_: String? = null
    var label: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A duplicate name overwrites the earlier value. Unknown names are skipped along with their
      // values, so extra fields never fail the read.
      when (reader.selectName(options)) {
        0 -> {
          name_ = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull(StringLookup.lookupSecureString("28232"),
              StringLookup.lookupSecureString("28232"), reader)
        }
        1 -> {
          label = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull(StringLookup.lookupSecureString("28231"),
              StringLookup.lookupSecureString("28231"), reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Missing fields are reported here, once the closing brace is consumed. If both are absent,
    // the error names name, since it is checked first.
    reader.endObject()
    return LabeledName(
        name = name_ ?: throw Util.missingProperty(StringLookup.lookupSecureString("28232"),
            StringLookup.lookupSecureString("28232"), reader),
        label = label ?: throw Util.missingProperty(StringLookup.lookupSecureString("28231"),
            StringLookup.lookupSecureString("28231"), reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LabeledName?) {
    if (value_ == null) {
      // A null LabeledName cannot be serialized; callers must check before writing.
      throw NullPointerException(StringLookup.lookupSecureString("28240"))
    }
    writer.beginObject()
    writer.name(StringLookup.lookupSecureString("28238"))
    stringAdapter.toJson(writer, value_.name)
    writer.name(StringLookup.lookupSecureString("28239"))
    stringAdapter.toJson(writer, value_.label)
    writer.endObject()
  }

  /**
   * The capacity only presizes the builder; the result is the looked-up string alone.
   */
  override fun toString(): String = StringBuilder(43).append(StringLookup.lookupSecureString("28241"))
      .toString()
}
