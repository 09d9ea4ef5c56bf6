/*
 * Converts AndroidInfo to and from a JSON object holding one string property, with every JSON name
 * resolved through StringLookup. fromJson walks the object key by key, keeps the matched value and
 * skips anything else, then builds AndroidInfo only after endObject. toJson mirrors this with a
 * single name and value pair.
 */
package sdk.client.core.settings.model

import app.crypto.StringLookup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes AndroidInfo as a one-field JSON object; the name strings come from StringLookup
 * rather than literals.
 */
class AndroidInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AndroidInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of(StringLookup.lookupSecureString("24113"))
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      StringLookup.lookupSecureString("24105"))

  override fun fromJson(reader: JsonReader): AndroidInfo {
    var android: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for the one option name and -1 for any other name; a repeated key
      // simply overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> android = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            StringLookup.lookupSecureString("24109"), StringLookup.lookupSecureString("24109"), reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key throws here, only after the whole object has been consumed, whereas an
    // explicit JSON null for the key already threw inside the loop.
    return AndroidInfo(
        android = android ?: throw Util.missingProperty(StringLookup.lookupSecureString("24109"),
            StringLookup.lookupSecureString("24109"), reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AndroidInfo?) {
    if (value == null) {
      throw NullPointerException(StringLookup.lookupSecureString("24114"))
    }
    writer.beginObject()
    writer.name(StringLookup.lookupSecureString("24113"))
    stringAdapter.toJson(writer, value.android)
    writer.endObject()
  }

  override fun toString(): String = StringBuilder(32)
      .append(StringLookup.lookupSecureString("24115")).toString()
}
