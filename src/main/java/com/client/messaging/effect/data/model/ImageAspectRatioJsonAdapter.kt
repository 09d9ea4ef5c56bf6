/*
 * Converts ImageAspectRatio to and from a JSON object with one required string property, using a
 * String adapter from the given Moshi. Unknown names are skipped while reading, and the value is
 * checked twice: once for an explicit null and once for absence.
 */
package com.client.messaging.effect.data.model

import app.crypto.StringLookup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageAspectRatioJsonAdapter(moshi: Moshi) : JsonAdapter<ImageAspectRatio>() {
  /**
   * With a single name, selectName returns 0 for it and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(StringLookup.lookupSecureString("27180"))

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      StringLookup.lookupSecureString("27172"))

  override fun fromJson(reader: JsonReader): ImageAspectRatio {
    var imageAspectRatio: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws unexpectedNull immediately.
        0 -> imageAspectRatio = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull(StringLookup.lookupSecureString("27176"), StringLookup.lookupSecureString("27176"),
                reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the name never appeared, missingProperty is thrown after the object is closed.
    return ImageAspectRatio(
        imageAspectRatio = imageAspectRatio ?: throw Util.missingProperty(StringLookup.lookupSecureString("27176"),
            StringLookup.lookupSecureString("27176"), reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ImageAspectRatio?) {
    // A null model is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException(StringLookup.lookupSecureString("27181"))
    }
    writer.beginObject()
    writer.name(StringLookup.lookupSecureString("27180"))
    stringAdapter.toJson(writer, value.imageAspectRatio)
    writer.endObject()
  }

  /**
   * 40 is only the builder's initial capacity.
   */
  override fun toString(): String = StringBuilder(40)
      .append(StringLookup.lookupSecureString("27182"))
      .toString()
}
