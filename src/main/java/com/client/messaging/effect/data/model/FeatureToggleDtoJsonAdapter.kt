/*
 * Moshi adapter that maps FeatureToggleDto to and from a JSON object with one boolean field.
 * Reading walks every key, keeps the matching value and skips the rest. Writing emits that same
 * single key, so a written object reads back unchanged.
 */
package com.client.messaging.effect.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import app.crypto.StringDecoder

class FeatureToggleDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FeatureToggleDto>() {
  /**
   * This is the only recognised key, so selectName returns 0 for it and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(StringDecoder.lookupSecureString( "26751"))

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), StringDecoder.lookupSecureString( "26743"))

  override fun fromJson(reader: JsonReader): FeatureToggleDto {
    var enabled0: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails here, not at the missing-key check below. If the key repeats, the last
        // value wins.
        0 -> enabled0 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(StringDecoder.lookupSecureString( "26747"), StringDecoder.lookupSecureString( "26747"), reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checked only after the whole object is consumed, so an absent key fails at this point.
    return FeatureToggleDto(
      enabled = enabled0 ?: throw Util.missingProperty(StringDecoder.lookupSecureString( "26747"), StringDecoder.lookupSecureString( "26747"), reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: FeatureToggleDto?) {
    // Null is refused before any output, so the writer is never left with a half-open object.
    if (value == null) {
      throw NullPointerException(StringDecoder.lookupSecureString( "26752"))
    }
    writer.beginObject()
    writer.name(StringDecoder.lookupSecureString( "26751"))
    booleanAdapter.toJson(writer, value.enabled)
    writer.endObject()
  }

  override fun toString(): String = StringDecoder.lookupSecureString( "26753").toString()
}
