/*
 * Converts a file upload message content to and from a JSON object with Moshi. fromJson walks the
 * object and keeps each recognised field in a nullable local. It builds the value only after all
 * four fields have been seen. toJson writes the same four fields back in a fixed order. The string
 * and long adapters are created once from the given Moshi and are shared by both directions.
 */
package sdk.conversation.core.model

import app.crypto.StringLookup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class FileInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<MessageContent.FileUploadContent>() {
  /**
   * Position in this table drives fromJson's when branches: index 0 fills uri, 1 name, 2 size and
   * 3 mimeType, so reordering entries here would swap which field a JSON name lands in.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(StringLookup.lookupSecureString(
      "28261"), StringLookup.lookupSecureString("28262"), StringLookup.lookupSecureString("28263"),
      StringLookup.lookupSecureString("28260"))

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), StringLookup.lookupSecureString("28261"))

  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(),
      StringLookup.lookupSecureString("28263"))

  override fun fromJson(reader: JsonReader): MessageContent.FileUploadContent? {
    var uri: String? = null
    var name: String? = null
    var size: Long? = null
    var mimeType: String? = null
    // These names are used only in the error messages for null or missing fields; they come from
    // lookups separate from the options table.
    val mimeTypeJsonName: String = StringLookup.lookupSecureString("28268")
    val sizeJsonName: String = StringLookup.lookupSecureString("28269")
    val nameJsonName: String = StringLookup.lookupSecureString("28270")
    val uriJsonName: String = StringLookup.lookupSecureString("28271")
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName returns -1 for a name not in the table, and both the name and its value
          // must be consumed so the loop reaches the next member; extra fields are therefore
          // ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a required field fails at once instead of counting as absent, and a
          // repeated name overwrites the earlier value.
          uri = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(uriJsonName, uriJsonName,
              reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(nameJsonName,
              nameJsonName, reader)
        }
        2 -> {
          size = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(sizeJsonName,
              sizeJsonName, reader)
        }
        3 -> {
          mimeType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(mimeTypeJsonName,
              mimeTypeJsonName, reader)
        }
      }
    }
    reader.endObject()
    // Required-field checks run only after endObject and in this order, so an empty object fails
    // on uri before the other three are reported.
    uri = uri ?: throw Util.missingProperty(uriJsonName, uriJsonName, reader)
    name = name ?: throw Util.missingProperty(nameJsonName, nameJsonName, reader)
    size = size ?: throw Util.missingProperty(sizeJsonName, sizeJsonName, reader)
    mimeType = mimeType ?: throw Util.missingProperty(mimeTypeJsonName, mimeTypeJsonName, reader)
    return MessageContent.FileUploadContent(
        uri = uri,
        name = name,
        size = size,
        mimeType = mimeType
    )
  }

  override fun toJson(writer: JsonWriter, value: MessageContent.FileUploadContent?) {
    // A null value is refused outright, so any caller that needs null support must wrap this
    // adapter, for example with nullSafe().
    if (value == null) throw NullPointerException(StringLookup.lookupSecureString("28285"))
    writer.beginObject()
    writer.name(StringLookup.lookupSecureString("28281"))
    stringAdapter.toJson(writer, value.uri)
    writer.name(StringLookup.lookupSecureString("28282"))
    stringAdapter.toJson(writer, value.name)
    writer.name(StringLookup.lookupSecureString("28283"))
    longAdapter.toJson(writer, value.size)
    writer.name(StringLookup.lookupSecureString("28284"))
    stringAdapter.toJson(writer, value.mimeType)
    writer.endObject()
  }

  /**
   * The 47 is only an initial capacity for the builder; the text comes entirely from the lookup.
   */
  override fun toString() = buildString(47) {
    append(StringLookup.lookupSecureString("28286"))
  }
}
