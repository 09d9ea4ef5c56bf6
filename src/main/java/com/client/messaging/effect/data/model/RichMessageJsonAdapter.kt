/*
 * Converts RichMessage values to and from JSON objects with Moshi. fromJson matches each incoming
 * name against the seven-entry options table, decodes the value with the adapter for that field's
 * type, and gathers the results in locals, building the RichMessage once the object closes. Lists
 * of buttons are handed to the Moshi instance's adapter for MessageButton, so the rules for each
 * element come from there. toJson writes the same seven names in table order. title and actions
 * are required; the other five fields may be absent or null.
 */
package com.client.messaging.effect.data.model

import app.crypto.StringLookup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class RichMessageJsonAdapter(moshi: Moshi) : JsonAdapter<RichMessage>() {
  private val options: JsonReader.Options = JsonReader.Options.of(StringLookup.lookupSecureString("25493"),
      StringLookup.lookupSecureString("25494"), StringLookup.lookupSecureString("25495"), StringLookup.lookupSecureString("25496"), StringLookup.lookupSecureString("25497"),
      StringLookup.lookupSecureString("25498"), StringLookup.lookupSecureString("25499"))

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      StringLookup.lookupSecureString("25477"))

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), StringLookup.lookupSecureString("25479"))

  /**
   * Each element is decoded by whatever adapter the Moshi instance supplies for MessageButton, so
   * a failing element fails the whole RichMessage.
   */
  private val listOfMessageActionDtoAdapter: JsonAdapter<List<MessageButton>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MessageButton::class.java),
      emptySet(), StringLookup.lookupSecureString("25481"))

  /**
   * Map values are read generically; for example, a JSON 2 becomes the Double 2.0.
   */
  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), StringLookup.lookupSecureString("25483"))

  /**
   * An empty actions array yields an empty list and is accepted; only a null or missing actions
   * fails. title behaves the same way, failing with unexpectedNull on an explicit null and with
   * missingProperty when absent. A later duplicate name overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): RichMessage {
    reader.beginObject()
    var title: String? = null
    var description: String? = null
    var actions: List<MessageButton>? = null
    var size: String? = null
    var metadata: Map<String, Any>? = null
    var mediaUrl: String? = null
    var mediaType: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull(StringLookup.lookupSecureString("25487"),
            StringLookup.lookupSecureString("25487"), reader)
        1 -> description = nullableStringAdapter.fromJson(reader)
        2 -> actions = listOfMessageActionDtoAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull(StringLookup.lookupSecureString("25486"),
            StringLookup.lookupSecureString("25486"), reader)
        3 -> size = nullableStringAdapter.fromJson(reader)
        4 -> metadata = nullableMapOfStringAnyAdapter.fromJson(reader)
        5 -> mediaUrl = nullableStringAdapter.fromJson(reader)
        6 -> mediaType = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value after the name keeps the reader on the next name, and skipValue
          // also steps over nested objects and arrays.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RichMessage(
        title = title ?: throw Util.missingProperty(StringLookup.lookupSecureString("25487"),
            StringLookup.lookupSecureString("25487"), reader),
        description = description,
        actions = actions ?: throw Util.missingProperty(StringLookup.lookupSecureString("25486"),
            StringLookup.lookupSecureString("25486"), reader),
        size = size,
        metadata = metadata,
        mediaUrl = mediaUrl,
        mediaType = mediaType
    )
  }

  /**
   * A null RichMessage throws rather than being written as JSON null. Each button in actions is
   * serialized through the list adapter, which uses the MessageButton adapter that Moshi supplies.
   * Nullable fields are passed to their adapters even when null.
   */
  override fun toJson(writer: JsonWriter, value: RichMessage?) {
    if (value == null) {
      throw NullPointerException(StringLookup.lookupSecureString("25500"))
    }
    writer.beginObject()
    writer.name(StringLookup.lookupSecureString("25493"))
    stringAdapter.toJson(writer, value.title)
    writer.name(StringLookup.lookupSecureString("25494"))
    nullableStringAdapter.toJson(writer, value.description)
    writer.name(StringLookup.lookupSecureString("25495"))
    listOfMessageActionDtoAdapter.toJson(writer, value.actions)
    writer.name(StringLookup.lookupSecureString("25496"))
    nullableStringAdapter.toJson(writer, value.size)
    writer.name(StringLookup.lookupSecureString("25497"))
    nullableMapOfStringAnyAdapter.toJson(writer, value.metadata)
    writer.name(StringLookup.lookupSecureString("25498"))
    nullableStringAdapter.toJson(writer, value.mediaUrl)
    writer.name(StringLookup.lookupSecureString("25499"))
    nullableStringAdapter.toJson(writer, value.mediaType)
    writer.endObject()
  }

  /**
   * 36 is only the builder's starting capacity, not a limit on the returned text.
   */
  override fun toString(): String = buildString(36) {
    append(StringLookup.lookupSecureString("25501"))
  }
}
