/*
 * Reads and writes ConversationUnread as a JSON object with four named properties, handing each
 * value to a String, boxed Int or boxed Double adapter taken from the given Moshi. fromJson
 * gathers values into locals while walking the object and builds the model only after endObject,
 * so property order in the input does not matter. The names in options, the indexes handled in
 * fromJson and the names written by toJson share the same lookup keys and must stay aligned.
 */
package com.client.messaging.effect.data.model

import app.crypto.StringLookup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConversationUnreadJsonAdapter(moshi: Moshi) : JsonAdapter<ConversationUnread>() {

  /**
   * selectName returns the position in this list, so 0 is id, 1 is appUserId, 2 is unreadCount and
   * 3 is lastRead; reordering it silently mismatches the when branches.
   */
  private val options = JsonReader.Options.of(StringLookup.lookupSecureString("25717"),
      StringLookup.lookupSecureString("25718"), StringLookup.lookupSecureString("25719"),
      StringLookup.lookupSecureString("25720"))

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      StringLookup.lookupSecureString("25704"))

  /**
   * javaObjectType asks for boxed Integer, so a JSON null can be read as Kotlin null instead of
   * failing as a primitive.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      StringLookup.lookupSecureString("25701"))

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
      StringLookup.lookupSecureString("25702"))

  override fun fromJson(reader: JsonReader): ConversationUnread {
    var id: String? = null
    reader.beginObject()
    var appUserId: String? = null
    var unreadCount: Int? = null
    var lastRead: Double? = null

    val id1 = StringLookup.lookupSecureString("25709")
    val id2 = StringLookup.lookupSecureString("25710")
    val id3 = StringLookup.lookupSecureString("25711")
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for id throws at once, before the missing-property check below is
        // reached.
        0 -> id = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull(id2, id1, reader)

        1 -> appUserId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull(id3, id3, reader)

        // A JSON null here leaves unreadCount null, the same result as the name being absent.
        2 -> unreadCount = nullableIntAdapter.fromJson(reader)

        3 -> lastRead = nullableDoubleAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only id and appUserId are required: input with id and unreadCount 3 but no appUserId throws
    // missingProperty, while input with id and appUserId alone yields unreadCount and lastRead
    // both null.
    return ConversationUnread(
        id = id ?: throw Util.missingProperty(id2, id1, reader),
        appUserId = appUserId ?: throw Util.missingProperty(id3, id3, reader),
        unreadCount = unreadCount,

        lastRead = lastRead)
  }

  override fun toJson(writer: JsonWriter, value: ConversationUnread?) {
    // A null model is rejected with NullPointerException instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException(StringLookup.lookupSecureString("25721"))
    }
    writer.beginObject()
    writer.name(StringLookup.lookupSecureString("25717"))
    stringAdapter.toJson(writer, value.id)
    writer.name(StringLookup.lookupSecureString("25718"))
    stringAdapter.toJson(writer, value.appUserId)
    writer.name(StringLookup.lookupSecureString("25719"))
    // All four names are always written, so nullable fields appear even when their value is null.
    nullableIntAdapter.toJson(writer, value.unreadCount)
    writer.name(StringLookup.lookupSecureString("25720"))
    nullableDoubleAdapter.toJson(writer, value.lastRead)
    writer.endObject()
  }

  /**
   * Returns a fixed looked-up label; 36 is only the builder's initial capacity.
   */
  override fun toString(): String = StringBuilder(36).apply {
    append(StringLookup.lookupSecureString("25722"))
  }.toString()
}
