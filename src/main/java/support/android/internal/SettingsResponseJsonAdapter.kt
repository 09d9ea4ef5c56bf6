/*
 * Converts SettingsResponse to and from a JSON object with Moshi: reading matches one field name,
 * skips any other key and requires a non-null string; writing emits that same name and value.
 */
package support.android.internal

import app.crypto.StringLookup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SettingsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SettingsResponse>() {
  /**
   * Holds one name, so selectName returns 0 for it and -1 for any other key; toJson writes the
   * same lookup key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(StringLookup.lookupSecureString("23902"))

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      StringLookup.lookupSecureString("23894"))

  override fun fromJson(reader: JsonReader): SettingsResponse {
    var settingsUrl: String? = null
    val jsonName = StringLookup.lookupSecureString("23897")
    val propertyName = StringLookup.lookupSecureString("23898")
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, and a JSON null throws instead of leaving
        // the field unset.
        0 -> settingsUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            propertyName, jsonName, reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the object ends without the key, this throws, so an empty object fails.
    return SettingsResponse(
        settingsUrl = settingsUrl ?: throw Util.missingProperty(propertyName,
            jsonName, reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SettingsResponse?) {
    if (value_ == null) throw NullPointerException(StringLookup.lookupSecureString("23903"))
    writer.beginObject()
    writer.name(StringLookup.lookupSecureString("23902"))
    stringAdapter.toJson(writer, value_.settingsUrl)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
    append(StringLookup.lookupSecureString("23904"))
  }
}
