/*
 * Maps a MessageBatch to and from a JSON object with one field that holds an array of ChatMessage
 * values. The list adapter is built from a parameterized List<ChatMessage> type, so Moshi applies
 * the element adapter to each entry. fromJson keeps the matched field, skips unknown names, and
 * rejects a null or missing list. toJson writes the same looked-up name before the list.
 */
package com.client.messaging.effect.data.model

import app.messaging.core.effect.data.model.ChatMessage
import app.crypto.StringLookup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class MessageBatchJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MessageBatch>() {
  private val options: JsonReader.Options = JsonReader.Options.of(StringLookup.lookupSecureString("26659"))

  private val listOfMessageDtoAdapter: JsonAdapter<List<ChatMessage>> =
      moshi.adapter<List<ChatMessage>>(Types.newParameterizedType(List::class.java,
      ChatMessage::class.java), emptySet<Annotation>(), StringLookup.lookupSecureString("26651"))

  public override fun fromJson(reader: JsonReader): MessageBatch {
    var messages: List<ChatMessage>? = null
    reader.beginObject()
    val messagesName = StringLookup.lookupSecureString("26655")
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An empty array is accepted and yields an empty list; only a JSON null triggers
          // unexpectedNull.
          messages = listOfMessageDtoAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull(messagesName, messagesName, reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MessageBatch(
      messages = messages ?: throw Util.missingProperty(messagesName, messagesName,
          reader),
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: MessageBatch?) {
    // The check runs before beginObject, so a null batch leaves the writer unchanged.
    if (`value` == null) {
      throw NullPointerException(StringLookup.lookupSecureString("26660"))
    }
    writer.beginObject()
    writer.name(StringLookup.lookupSecureString("26659"))
    listOfMessageDtoAdapter.toJson(writer, `value`.messages)
    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append(StringLookup.lookupSecureString("26661")) }
}
