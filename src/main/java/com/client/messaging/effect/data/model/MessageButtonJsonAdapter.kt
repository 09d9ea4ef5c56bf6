/*
 * Converts MessageButton values to and from JSON objects with Moshi, one field per JSON name. The
 * options table gives each of the twelve names a position. fromJson matches each incoming name to
 * its position, decodes the value into a local with the adapter for that field's type, and builds
 * the MessageButton only after the closing brace. toJson walks the same names in the same order
 * and writes each field with the matching adapter. Only id and type are required; the other ten
 * fields may be absent or null.
 */
package com.client.messaging.effect.data.model

import app.crypto.StringLookup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class MessageButtonJsonAdapter(moshi: Moshi) : JsonAdapter<MessageButton>() {
  /**
   * selectName returns a name's position in this list, and the when in fromJson ties each position
   * to a field, so reordering or inserting a name here must be matched there. toJson looks up the
   * same keys for the names it writes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(StringLookup.lookupSecureString("27474"),
      StringLookup.lookupSecureString("27475"), StringLookup.lookupSecureString("27476"), StringLookup.lookupSecureString("27477"), StringLookup.lookupSecureString("27478"),
      StringLookup.lookupSecureString("27479"), StringLookup.lookupSecureString("27480"), StringLookup.lookupSecureString("27481"), StringLookup.lookupSecureString("27482"),
      StringLookup.lookupSecureString("27483"), StringLookup.lookupSecureString("27484"), StringLookup.lookupSecureString("27485"))

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      StringLookup.lookupSecureString("27455"))

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), StringLookup.lookupSecureString("27457"))

  /**
   * The boxed Boolean type gets Moshi's null-tolerant adapter, so a JSON null reads as null
   * instead of failing. The Long adapter below works the same way.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), StringLookup.lookupSecureString("27459"))

  /**
   * Map values are decoded generically, so a JSON number such as 3 comes back as the Double 3.0
   * and nested objects become maps.
   */
  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), StringLookup.lookupSecureString("27461"))

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      StringLookup.lookupSecureString("27463"))

  /**
   * Names may arrive in any order, and a name seen twice keeps its last value. Required fields are
   * checked in two places: an explicit null fails at once with unexpectedNull, while a name that
   * never appears fails with missingProperty after the whole object is read. For nullable fields,
   * absent and null cannot be told apart.
   */
  override fun fromJson(reader: JsonReader): MessageButton {
    reader.beginObject()
    var id: String? = null
    var type: String? = null
    var text: String? = null
    var uri: String? = null
    var default: Boolean? = null
    var iconUrl: String? = null
    var fallback: String? = null
    var payload: String? = null
    var metadata: Map<String, Any>? = null
    var amount: Long? = null
    var currency: String? = null
    var state: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(StringLookup.lookupSecureString("27467"),
            StringLookup.lookupSecureString("27466"), reader)
        1 -> type = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull(StringLookup.lookupSecureString("27468"),
            StringLookup.lookupSecureString("27468"), reader)
        2 -> text = nullableStringAdapter.fromJson(reader)
        3 -> uri = nullableStringAdapter.fromJson(reader)
        4 -> default = nullableBooleanAdapter.fromJson(reader)
        5 -> iconUrl = nullableStringAdapter.fromJson(reader)
        6 -> fallback = nullableStringAdapter.fromJson(reader)
        7 -> payload = nullableStringAdapter.fromJson(reader)
        8 -> metadata = nullableMapOfStringAnyAdapter.fromJson(reader)
        // The amount must be a JSON integer that fits in a Long. For example, 250 reads as 250L,
        // while a fraction or an out-of-range number makes the read fail.
        9 -> amount = nullableLongAdapter.fromJson(reader)
        10 -> currency = nullableStringAdapter.fromJson(reader)
        11 -> state = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName leaves the value pending. skipValue consumes it, including any nested object
          // or array, so that the next hasNext sees the following name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MessageButton(
        id = id ?: throw Util.missingProperty(StringLookup.lookupSecureString("27467"),
            StringLookup.lookupSecureString("27466"), reader),
        type = type ?: throw Util.missingProperty(StringLookup.lookupSecureString("27468"),
            StringLookup.lookupSecureString("27468"), reader),
        text = text,
        uri = uri,
        default = default,
        iconUrl = iconUrl,
        fallback = fallback,
        payload = payload,
        metadata = metadata,
        amount = amount,
        currency = currency,
        state = state
    )
  }

  /**
   * A null value throws instead of being written as JSON null. Every field is handed to its
   * adapter even when null; whether a null appears as an explicit null or its name is dropped
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: MessageButton?) {
    if (value == null) {
      throw NullPointerException(StringLookup.lookupSecureString("27486"))
    }
    writer.beginObject()
    writer.name(StringLookup.lookupSecureString("27474"))
    stringAdapter.toJson(writer, value.id)
    writer.name(StringLookup.lookupSecureString("27475"))
    stringAdapter.toJson(writer, value.type)
    writer.name(StringLookup.lookupSecureString("27476"))
    nullableStringAdapter.toJson(writer, value.text)
    writer.name(StringLookup.lookupSecureString("27477"))
    nullableStringAdapter.toJson(writer, value.uri)
    writer.name(StringLookup.lookupSecureString("27478"))
    nullableBooleanAdapter.toJson(writer, value.default)
    writer.name(StringLookup.lookupSecureString("27479"))
    nullableStringAdapter.toJson(writer, value.iconUrl)
    writer.name(StringLookup.lookupSecureString("27480"))
    nullableStringAdapter.toJson(writer, value.fallback)
    writer.name(StringLookup.lookupSecureString("27481"))
    nullableStringAdapter.toJson(writer, value.payload)
    writer.name(StringLookup.lookupSecureString("27482"))
    nullableMapOfStringAnyAdapter.toJson(writer, value.metadata)
    writer.name(StringLookup.lookupSecureString("27483"))
    nullableLongAdapter.toJson(writer, value.amount)
    writer.name(StringLookup.lookupSecureString("27484"))
    nullableStringAdapter.toJson(writer, value.currency)
    writer.name(StringLookup.lookupSecureString("27485"))
    nullableStringAdapter.toJson(writer, value.state)
    writer.endObject()
  }

  /**
   * The 38 only sizes the builder's initial buffer and does not limit the length; the result is
   * whatever the lookup returns.
   */
  override fun toString(): String = buildString(38) {
    append(StringLookup.lookupSecureString("27487"))
  }
}
