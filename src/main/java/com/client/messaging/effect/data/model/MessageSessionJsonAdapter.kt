/*
 * Reads and writes MessageSession as a three-field JSON object with Moshi. fromJson collects id,
 * type and sessionId in any order, skips unknown names, and builds the object only after the
 * closing brace. toJson writes the three names back in option order. Only type is required; id and
 * sessionId read as null when they are absent or explicitly null.
 */
package com.client.messaging.effect.data.model

import app.crypto.StringLookup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MessageSessionJsonAdapter(moshi: Moshi) : JsonAdapter<MessageSession>() {
  /**
   * Index 0 maps to id, 1 to type and 2 to sessionId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      StringLookup.lookupSecureString("25537"), StringLookup.lookupSecureString("25538"), StringLookup.lookupSecureString("25539"))

  /**
   * The nullable adapter is created once and reused for both id and sessionId.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), StringLookup.lookupSecureString("25527"))

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      StringLookup.lookupSecureString("25528"))

  /**
   * type fails with unexpectedNull when given an explicit null, and with missingProperty when its
   * name never appears. Repeated names keep the last value. A top-level JSON null fails at
   * beginObject, so this never returns null.
   */
  override fun fromJson(reader: JsonReader): MessageSession {
    reader.beginObject()
    var id: String? = null
    var type: String? = null
    var sessionId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> type = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull(StringLookup.lookupSecureString("25533"),
            StringLookup.lookupSecureString("25533"), reader)
        2 -> sessionId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consuming the value as well as the name keeps the reader aligned on the next name,
          // even when the skipped value is a nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constructor is called positionally, and all three arguments are strings. The order id,
    // type, sessionId must therefore match MessageSession's parameters, or values would be swapped
    // without a compile error.
    return MessageSession(id, type ?:
        throw Util.missingProperty(StringLookup.lookupSecureString("25533"),
        StringLookup.lookupSecureString("25533"), reader), sessionId)
  }

  /**
   * A null value throws instead of being written as JSON null. Null id or sessionId values are
   * still passed to the nullable adapter, and the writer's null setting decides whether they
   * appear.
   */
  override fun toJson(writer: JsonWriter, value: MessageSession?) {
    if (value == null) {
      throw NullPointerException(StringLookup.lookupSecureString("25540"))
    }
    writer.beginObject()
    writer.name(StringLookup.lookupSecureString("25537"))
    nullableStringAdapter.toJson(writer, value.id)
    writer.name(StringLookup.lookupSecureString("25538"))
    stringAdapter.toJson(writer, value.type)
    writer.name(StringLookup.lookupSecureString("25539"))
    nullableStringAdapter.toJson(writer, value.sessionId)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
    append(StringLookup.lookupSecureString("25541"))
  }
}
