/*
 * Reads and writes the JSON form of MessageAction.ChatAction for Moshi. Three adapters are built
 * once from the Moshi instance and reused on every call. fromJson walks the object once, routes
 * each key by its index in options, stores values in nullable locals and skips keys it does not
 * know. It then checks the three required members after endObject. toJson writes all five names in
 * one fixed order, passing null through for the optional members.
 */
package sdk.conversation.core.model

import app.crypto.StringLookup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for MessageAction.ChatAction: id, text and payload are required and non-null, while metadata
 * and iconUrl may be null or absent.
 */
public class ReplyJsonAdapter(moshi: Moshi) : JsonAdapter<MessageAction.ChatAction>() {
  /**
   * This order fixes the selectName indices: 0 is id, 1 is metadata, 2 is text, 3 is iconUrl and 4
   * is payload.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of(StringLookup.lookupSecureString("27524"),
      StringLookup.lookupSecureString("27525"),
      StringLookup.lookupSecureString("27526"),
      StringLookup.lookupSecureString("27527"),
      StringLookup.lookupSecureString("27523"))

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), StringLookup.lookupSecureString("27524"))

  /**
   * Map values are typed as Any, so they come out as whatever Moshi's standard Object handling
   * produces, such as Double for numbers; because the adapter is nullable, a JSON null gives null
   * instead of an exception.
   */
  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), StringLookup.lookupSecureString("27525"))

  /**
   * This has the same String type as stringAdapter but is declared nullable, so an explicit null
   * is accepted for iconUrl.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), StringLookup.lookupSecureString("27527"))

  public override fun fromJson(reader: JsonReader): MessageAction.ChatAction {
    var id: String? = null
    var metadata: Map<String, Any>? = null
    var text: String? = null
    var iconUrl: String? = null
    var payload: String? = null
    // Only id, text and payload get names for error messages, because only those members can
    // throw.
    val payloadProperty: String = StringLookup.lookupSecureString("27533")
    val textProperty: String = StringLookup.lookupSecureString("27534")
    val idProperty: String = StringLookup.lookupSecureString("27535")
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(idProperty, idProperty, reader)
        // An explicit null leaves metadata null, and a later duplicate key replaces an earlier
        // map.
        1 -> metadata = nullableMapOfStringAnyAdapter.fromJson(reader)
        2 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(textProperty, textProperty,
            reader)
        3 -> iconUrl = nullableStringAdapter.fromJson(reader)
        4 -> payload = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(payloadProperty, payloadProperty,
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // id is checked before text and payload, so an empty object reports id as missing; metadata
    // and iconUrl are passed on as read and are null when absent.
    return MessageAction.ChatAction(
        id = id ?: throw Util.missingProperty(idProperty, idProperty, reader),
        text = text ?: throw Util.missingProperty(textProperty, textProperty, reader),
        payload = payload ?: throw Util.missingProperty(payloadProperty, payloadProperty, reader),
        metadata = metadata,
        iconUrl = iconUrl
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MessageAction.ChatAction?) {
    if (value_ == null) {
      // A null action is refused rather than written as JSON null.
      throw NullPointerException(StringLookup.lookupSecureString("27548"))
    }
    writer.beginObject()
    writer.name(StringLookup.lookupSecureString("27543"))
    stringAdapter.toJson(writer, value_.id)
    writer.name(StringLookup.lookupSecureString("27544"))
    // A null metadata or iconUrl is written as JSON null after its name; whether that pair stays
    // in the output depends on the writer's serializeNulls setting.
    nullableMapOfStringAnyAdapter.toJson(writer, value_.metadata)
    writer.name(StringLookup.lookupSecureString("27545"))
    stringAdapter.toJson(writer, value_.text)
    writer.name(StringLookup.lookupSecureString("27546"))
    nullableStringAdapter.toJson(writer, value_.iconUrl)
    writer.name(StringLookup.lookupSecureString("27547"))
    stringAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }

  /**
   * The 41 only sets the builder's starting capacity.
   */
  public override fun toString(): String = buildString(41) {
      append(StringLookup.lookupSecureString("27549")) }
}
