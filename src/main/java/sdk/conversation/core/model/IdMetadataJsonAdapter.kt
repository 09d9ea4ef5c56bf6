/*
 * Converts MessageAction.ConversationMetadata to and from a JSON object with two names: a required
 * string id and an optional string-keyed map. Names are matched by their position in options, so
 * index 0 goes to the string adapter and index 1 to the map adapter, and any other name is skipped
 * along with its value.
 */
package sdk.conversation.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import app.crypto.StringLookup

internal class IdMetadataJsonAdapter(moshi: Moshi) :
    JsonAdapter<MessageAction.ConversationMetadata>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of(StringLookup.lookupSecureString("27555"), StringLookup.lookupSecureString("27556"))

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), StringLookup.lookupSecureString("27555"))

  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> =
      moshi.adapter(
          Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
          emptySet(),
          StringLookup.lookupSecureString("27556"),
      )

  override fun fromJson(reader: JsonReader): MessageAction.ConversationMetadata {
    var id: String? = null
    var metadata: Map<String, Any>? = null

    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A present id with a JSON null value fails here with unexpectedNull, while an absent id
          // fails later with missingProperty.
          id =
              stringAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull(StringLookup.lookupSecureString("27561"), StringLookup.lookupSecureString("27561"), reader)
        }

        // Unlike id, metadata is not checked for null and reaches the constructor as read, or null
        // if the name never appeared.
        1 -> metadata = nullableMapOfStringAnyAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()

    // This check runs after endObject, so a missing id is reported only once the whole object has
    // been consumed.
    return MessageAction.ConversationMetadata(
        id = id ?: throw Util.missingProperty(StringLookup.lookupSecureString("27561"), StringLookup.lookupSecureString("27561"), reader),
        metadata = metadata,
    )
  }

  override fun toJson(writer: JsonWriter, value: MessageAction.ConversationMetadata?) {
    if (value == null) {
      throw NullPointerException(StringLookup.lookupSecureString("27567"))
    }

    writer.beginObject()
    writer.name(StringLookup.lookupSecureString("27565"))
    stringAdapter.toJson(writer, value.id)
    writer.name(StringLookup.lookupSecureString("27566"))
    // The metadata name is written even when the map is null, and the map adapter decides how that
    // null is emitted.
    nullableMapOfStringAnyAdapter.toJson(writer, value.metadata)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) { append(StringLookup.lookupSecureString("27568")) }
}
