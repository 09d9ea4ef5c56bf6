/*
 * Converts a ConfigWrapper to and from a JSON object with one field, whose value is handled by the
 * AppConfig adapter from the supplied Moshi. fromJson loops over the names and keeps the field
 * matched at options index 0. It skips every other name and requires that field to be present and
 * non-null. toJson writes the same looked-up name.
 */
package com.client.messaging.effect.data.model

import app.crypto.StringLookup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ConfigWrapperJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ConfigWrapper>() {
  private val options: JsonReader.Options = JsonReader.Options.of(StringLookup.lookupSecureString("26532"))

  private val configDtoAdapter: JsonAdapter<AppConfig> = moshi.adapter<AppConfig>(AppConfig::class.java, emptySet<Annotation>(),
      StringLookup.lookupSecureString("26524"))

  public override fun fromJson(reader: JsonReader): ConfigWrapper {
    var config: AppConfig? = null
    reader.beginObject()
    val configName = StringLookup.lookupSecureString("26528")
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          config = configDtoAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull(configName, configName, reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ConfigWrapper(
      config = config ?: throw Util.missingProperty(configName, configName, reader),
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: ConfigWrapper?) {
    // The check runs before beginObject, so a null wrapper is rejected before any output starts.
    if (`value` == null) {
      throw NullPointerException(StringLookup.lookupSecureString("26533"))
    }
    writer.beginObject()
    writer.name(StringLookup.lookupSecureString("26532"))
    configDtoAdapter.toJson(writer, `value`.config)
    writer.endObject()
  }

  /**
   * The builder capacity is only a size hint; the text itself comes from the lookup.
   */
  public override fun toString(): String = buildString(39) {
      append(StringLookup.lookupSecureString("26534")) }
}
