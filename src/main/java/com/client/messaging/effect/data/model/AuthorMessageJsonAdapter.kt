/*
 * Reads and writes an AuthorMessage as a JSON object with two named fields. Each field's value
 * goes to an Author adapter or a Message adapter taken from the supplied Moshi. The lookup keys
 * that build options are the same ones toJson writes, so its output parses back through fromJson.
 * Parsing accepts the fields in any order, skips unknown names, and fails if either field is null
 * or absent.
 */
package com.client.messaging.effect.data.model

import sdk.conversation.core.model.Author
import app.crypto.StringLookup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AuthorMessageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AuthorMessage>() {
  /**
   * Index order matters: when selectName returns 0, fromJson treats the name as the author field,
   * and 1 as the message field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(StringLookup.lookupSecureString("26640"),
      StringLookup.lookupSecureString("26641"))

  private val authorDtoAdapter: JsonAdapter<Author> = moshi.adapter<Author>(Author::class.java, emptySet<Annotation>(),
      StringLookup.lookupSecureString("26627"))

  private val sendMessageDtoAdapter: JsonAdapter<Message> = moshi.adapter<Message>(Message::class.java,
      emptySet<Annotation>(), StringLookup.lookupSecureString("26628"))

  public override fun fromJson(reader: JsonReader): AuthorMessage {
    var author: Author? = null
    reader.beginObject()
    var message: Message? = null
    val messageName = StringLookup.lookupSecureString("26633")
    val authorName = StringLookup.lookupSecureString("26634")
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If a name repeats, each occurrence overwrites the earlier value, so the last one wins.
          author = authorDtoAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull(authorName, authorName, reader)
        }
        1 -> {
          message = sendMessageDtoAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull(messageName, messageName, reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The required-field checks run only after the whole object is consumed, so a missing field
    // raises missingProperty once reading is complete.
    return AuthorMessage(
      author = author ?: throw Util.missingProperty(authorName, authorName, reader),
      message = message ?: throw Util.missingProperty(messageName, messageName,
          reader),
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: AuthorMessage?) {
    if (`value` == null) {
      throw NullPointerException(StringLookup.lookupSecureString("26642"))
    }
    writer.beginObject()
    writer.name(StringLookup.lookupSecureString("26640"))
    authorDtoAdapter.toJson(writer, `value`.author)
    writer.name(StringLookup.lookupSecureString("26641"))
    sendMessageDtoAdapter.toJson(writer, `value`.message)
    writer.endObject()
  }

  public override fun toString(): String = buildString(43) {
      append(StringLookup.lookupSecureString("26643")) }
}
