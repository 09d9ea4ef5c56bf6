/*
 * Moshi adapter that maps MessageRef to and from a JSON object holding one string field. fromJson
 * keeps only the recognised key and skips every other name and value. It then requires a non-null
 * string. toJson writes that key back, which keeps both directions symmetric.
 */
package com.client.messaging.effect.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import app.crypto.StringDecoder

class MessageRefJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MessageRef>() {
  /**
   * There is a single option, so index 0 is the message id and -1 marks an unknown name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(StringDecoder.lookupSecureString( "27081"))

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), StringDecoder.lookupSecureString( "27073"))

  override fun fromJson(reader: JsonReader): MessageRef {
    var messageId0: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null value throws here. A repeated key overwrites the earlier value.
        0 -> messageId0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(StringDecoder.lookupSecureString( "27077"), StringDecoder.lookupSecureString( "27077"), reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This runs after endObject, so a message id that never appeared is reported once the whole
    // object has been read.
    return MessageRef(
      messageId = messageId0 ?: throw Util.missingProperty(StringDecoder.lookupSecureString( "27077"), StringDecoder.lookupSecureString( "27077"), reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: MessageRef?) {
    // Fails fast on null, before beginObject, so nothing partial is written.
    if (value == null) {
      throw NullPointerException(StringDecoder.lookupSecureString( "27082"))
    }
    writer.beginObject()
    writer.name(StringDecoder.lookupSecureString( "27081"))
    stringAdapter.toJson(writer, value.messageId)
    writer.endObject()
  }

  override fun toString(): String = StringDecoder.lookupSecureString( "27083").toString()
}
