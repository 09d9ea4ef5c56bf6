/*
 * Converts TypedRefDto to and from a two-field JSON object using one shared Moshi String adapter;
 * every JSON name and error label is fetched through StringLookup.lookupSecureString by numeric
 * key instead of a literal.
 */
package sdk.client.core.settings.model

import app.crypto.StringLookup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TypedRefDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TypedRefDto>() {
  /**
   * selectName returns 0 for the first name here and 1 for the second, so this order decides which
   * one fills id and which fills type.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      StringLookup.lookupSecureString("24250"),
      StringLookup.lookupSecureString("24251"),
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(kotlin.String::class.java,
      emptySet(), StringLookup.lookupSecureString("24253"))

  public override fun fromJson(reader: JsonReader): TypedRefDto {
    var id: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a known name throws at once rather than leaving the local unset.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            StringLookup.lookupSecureString("24257"),
            StringLookup.lookupSecureString("24256"), reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            StringLookup.lookupSecureString("24258"),
            StringLookup.lookupSecureString("24258"), reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A name that never appeared leaves its local null and is reported as missing; a repeated name
    // simply overwrites the earlier value.
    return TypedRefDto(
        id = id ?: throw Util.missingProperty(StringLookup.lookupSecureString("24257"),
            StringLookup.lookupSecureString("24256"), reader),
        type = type ?: throw Util.missingProperty(StringLookup.lookupSecureString("24258"),
            StringLookup.lookupSecureString("24258"), reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: TypedRefDto?) {
    if (value == null) {
      // Null values are rejected instead of written as JSON null.
      throw NullPointerException(StringLookup.lookupSecureString("24266"))
    }
    writer.beginObject()
    writer.name(StringLookup.lookupSecureString("24264"))
    stringAdapter.toJson(writer, value.id)
    writer.name(StringLookup.lookupSecureString("24265"))
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append(StringLookup.lookupSecureString("24267"))
  }
}
