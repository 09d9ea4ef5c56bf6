/*
 * Converts a text entry message action to and from a JSON object with Moshi. fromJson collects six
 * fields into nullable locals while it walks the object. It then requires five of them and leaves
 * metadata optional. toJson writes all six back in a fixed order. The string, map and boolean
 * adapters are created once from the given Moshi and are shared by reading and writing.
 */
package sdk.conversation.core.model

import app.crypto.StringLookup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class TextEntryJsonAdapter(moshi: Moshi) : JsonAdapter<MessageAction.TextEntry>() {
  /**
   * Index order drives fromJson: 0 id, 1 metadata, 2 text, 3 uri, 4 fallback, 5 default. Inserting
   * or removing an entry shifts the meaning of every branch after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(StringLookup.lookupSecureString(
      "27620"), StringLookup.lookupSecureString("27621"), StringLookup.lookupSecureString("27622"),
      StringLookup.lookupSecureString("27623"), StringLookup.lookupSecureString("27624"),
      StringLookup.lookupSecureString("27625"))

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), StringLookup.lookupSecureString("27627"))

  /**
   * This adapter is declared nullable because metadata may be JSON null or absent. The map's
   * values take whatever types this Moshi instance produces for untyped JSON.
   */
  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter<Map<String, Any>?>(Types.newParameterizedType(MutableMap::class.java,
      String::class.java, Any::class.java), emptySet(), StringLookup.lookupSecureString("27629"))

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), StringLookup.lookupSecureString("27631"))

  override fun fromJson(reader: JsonReader): MessageAction.TextEntry? {
    var id: String? = null
    var metadata: Map<String, Any>? = null
    var text: String? = null
    var uri: String? = null
    var fallback: String? = null
    var default: Boolean? = null
    // These names appear only in null and missing-field errors; metadata has none because it is
    // never required or null-checked.
    val defaultJsonName: String = StringLookup.lookupSecureString("27634")
    val fallbackJsonName: String = StringLookup.lookupSecureString("27635")
    val uriJsonName: String = StringLookup.lookupSecureString("27636")
    val textJsonName: String = StringLookup.lookupSecureString("27637")
    val idJsonName: String = StringLookup.lookupSecureString("27638")
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unrecognised name (-1) has its name and value skipped so parsing continues; unknown
          // fields never cause an error.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for id fails immediately, and a duplicate key overwrites the earlier
          // value; text, uri, fallback and default follow the same rule.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(idJsonName, idJsonName,
              reader)
        }
        // This is the only branch that accepts a JSON null. It stores the null, so metadata ends
        // up null both when the key is absent and when its value is null.
        1 -> metadata = nullableMapOfStringAnyAdapter.fromJson(reader)
        2 -> {
          text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(textJsonName,
              textJsonName, reader)
        }
        3 -> {
          uri = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(uriJsonName,
              uriJsonName, reader)
        }
        4 -> {
          fallback = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(fallbackJsonName,
              fallbackJsonName, reader)
        }
        5 -> {
          // The local is a boxed Boolean so that null can mean "not seen yet", kept distinct from
          // a real false.
          default = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(defaultJsonName,
              defaultJsonName, reader)
        }
      }
    }
    reader.endObject()
    // The checks run after the object closes and in the order id, text, uri, fallback, default.
    // For an empty object the error therefore names id, and metadata is never checked.
    id = id ?: throw Util.missingProperty(idJsonName, idJsonName, reader)
    text = text ?: throw Util.missingProperty(textJsonName, textJsonName, reader)
    uri = uri ?: throw Util.missingProperty(uriJsonName, uriJsonName, reader)
    fallback = fallback ?: throw Util.missingProperty(fallbackJsonName, fallbackJsonName, reader)
    default = default ?: throw Util.missingProperty(defaultJsonName, defaultJsonName, reader)
    return MessageAction.TextEntry(
        id = id,
        metadata = metadata,
        text = text,
        uri = uri,
        fallback = fallback,
        default = default
    )
  }

  override fun toJson(writer: JsonWriter, value: MessageAction.TextEntry?) {
    // A null value is rejected, so positions that may hold null need a wrapping adapter such as
    // nullSafe().
    if (value == null) throw NullPointerException(StringLookup.lookupSecureString("27656"))
    writer.beginObject()
    writer.name(StringLookup.lookupSecureString("27650"))
    stringAdapter.toJson(writer, value.id)
    writer.name(StringLookup.lookupSecureString("27651"))
    // A null metadata still goes through the adapter after its name has been written. The writer's
    // serializeNulls setting decides whether a JSON null appears or the name is dropped.
    nullableMapOfStringAnyAdapter.toJson(writer, value.metadata)
    writer.name(StringLookup.lookupSecureString("27652"))
    stringAdapter.toJson(writer, value.text)
    writer.name(StringLookup.lookupSecureString("27653"))
    stringAdapter.toJson(writer, value.uri)
    writer.name(StringLookup.lookupSecureString("27654"))
    stringAdapter.toJson(writer, value.fallback)
    writer.name(StringLookup.lookupSecureString("27655"))
    booleanAdapter.toJson(writer, value.default)
    writer.endObject()
  }

  /**
   * The 43 is only an initial capacity for the builder; the returned text is whatever the lookup
   * yields.
   */
  override fun toString() = buildString(43) {
    append(StringLookup.lookupSecureString("27657"))
  }
}
