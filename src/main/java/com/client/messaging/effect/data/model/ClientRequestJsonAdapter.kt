/*
 * Converts ClientRequest to and from a JSON object with Moshi. Each of its three fields, a
 * ConversationType, an Intent2 and a ClientInfo, goes to an adapter taken from the Moshi instance
 * at construction. fromJson collects the fields in one pass over the object. It then calls the
 * ClientRequest constructor directly with all three values, so no default mask or reflection is
 * involved. toJson writes the same three fields in option order.
 */
package com.client.messaging.effect.data.model

import app.crypto.StringLookup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import sdk.conversation.core.model.ConversationType

class ClientRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ClientRequest>() {

  /**
   * selectName returns the index in this list. The when branches in fromJson map it to type,
   * intent and client in that order, and toJson writes the same keys.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(StringLookup.lookupSecureString("27104"),
      StringLookup.lookupSecureString("27105"), StringLookup.lookupSecureString("27106"))

  private val conversationTypeAdapter: JsonAdapter<ConversationType> =
      moshi.adapter(ConversationType::class.java, emptySet(), StringLookup.lookupSecureString("27086"))

  private val intentAdapter: JsonAdapter<Intent2> =
      moshi.adapter(Intent2::class.java, emptySet(), StringLookup.lookupSecureString("27087"))

  private val clientDtoAdapter: JsonAdapter<ClientInfo> =
      moshi.adapter(ClientInfo::class.java, emptySet(), StringLookup.lookupSecureString("27088"))

  override fun fromJson(reader: JsonReader): ClientRequest? {
    var type_: ConversationType? = null
    var intent: Intent2? = null
    var client: ClientInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated name keeps the last value. A JSON null throws unexpectedNull immediately,
      // before the rest of the object is read.
      when (reader.selectName(options)) {
        0 -> {
          type_ = conversationTypeAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull(StringLookup.lookupSecureString("27096"),
              StringLookup.lookupSecureString("27096"), reader)
        }
        1 -> {
          intent = intentAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull(StringLookup.lookupSecureString("27095"),
              StringLookup.lookupSecureString("27095"), reader)
        }
        2 -> {
          client = clientDtoAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull(StringLookup.lookupSecureString("27094"),
              StringLookup.lookupSecureString("27094"), reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The absence of any of the three fields is only detected here, after the object is closed,
    // through missingProperty. The type field is checked first, then intent, then client.
    reader.endObject()
    return ClientRequest(
        type = type_ ?: throw Util.missingProperty(StringLookup.lookupSecureString("27096"),
            StringLookup.lookupSecureString("27096"), reader),
        intent = intent ?: throw Util.missingProperty(StringLookup.lookupSecureString("27095"),
            StringLookup.lookupSecureString("27095"), reader),
        client = client ?: throw Util.missingProperty(StringLookup.lookupSecureString("27094"),
            StringLookup.lookupSecureString("27094"), reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ClientRequest?) {
    // A null request is rejected rather than written as a JSON null.
    if (value_ == null) {
      throw NullPointerException(StringLookup.lookupSecureString("27107"))
    }
    writer.beginObject()
    writer.name(StringLookup.lookupSecureString("27104"))
    conversationTypeAdapter.toJson(writer, value_.type)
    writer.name(StringLookup.lookupSecureString("27105"))
    intentAdapter.toJson(writer, value_.intent)
    writer.name(StringLookup.lookupSecureString("27106"))
    clientDtoAdapter.toJson(writer, value_.client)
    writer.endObject()
  }

  /**
   * The capacity only presizes the builder; the result is the looked-up string alone.
   */
  override fun toString(): String = StringBuilder(50).append(StringLookup.lookupSecureString("27108"))
      .toString()
}
