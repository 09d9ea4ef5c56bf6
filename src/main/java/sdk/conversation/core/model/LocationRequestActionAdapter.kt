/*
 * Reads and writes MessageAction.LocationRequestItem as a JSON object with Moshi, following the
 * buy adapter's pattern but with three properties. fromJson maps key positions from options to id,
 * metadata and text and holds them in nullable locals. It builds the item once the object is
 * closed and the required values are known to be present. toJson writes all three in a fixed
 * order.
 */
package sdk.conversation.core.model

import app.crypto.StringLookup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class LocationRequestActionAdapter(
  moshi: Moshi,
) : JsonAdapter<MessageAction.LocationRequestItem>() {
  /**
   * Order matters: selectName position 0 fills id, 1 metadata and 2 text.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(StringLookup.lookupSecureString("27346"), StringLookup.lookupSecureString("27347"),
      StringLookup.lookupSecureString("27345"))

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), StringLookup.lookupSecureString("27346"))

  /**
   * Its result is stored unchecked, so metadata alone may be missing or JSON null.
   */
  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      Any::class.java), emptySet(), StringLookup.lookupSecureString("27347"))

  /**
   * A required id or text given as JSON null throws unexpectedNull during the loop, and an absent
   * one throws missingProperty at construction. Repeated keys overwrite earlier ones. Keys not in
   * options are skipped together with their values.
   */
  public override fun fromJson(reader: JsonReader): MessageAction.LocationRequestItem? {
    var id: String? = null
    var metadata: Map<String, Any>? = null
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(StringLookup.lookupSecureString("27353"), StringLookup.lookupSecureString("27353"),
            reader)
        1 -> metadata = nullableMapOfStringAnyAdapter.fromJson(reader)
        2 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(StringLookup.lookupSecureString("27352"), StringLookup.lookupSecureString("27352"),
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MessageAction.LocationRequestItem(
        id = id ?: throw Util.missingProperty(StringLookup.lookupSecureString("27353"), StringLookup.lookupSecureString("27353"), reader),
        metadata = metadata,
        text = text ?: throw Util.missingProperty(StringLookup.lookupSecureString("27352"), StringLookup.lookupSecureString("27352"), reader)
        )
  }

  public override fun toJson(writer: JsonWriter, value_: MessageAction.LocationRequestItem?) {
    // A null item is refused instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException(StringLookup.lookupSecureString("27362"))
    }
    writer.beginObject()
    writer.name(StringLookup.lookupSecureString("27359"))
    stringAdapter.toJson(writer, value_.id)
    writer.name(StringLookup.lookupSecureString("27360"))
    nullableMapOfStringAnyAdapter.toJson(writer, value_.metadata)
    writer.name(StringLookup.lookupSecureString("27361"))
    stringAdapter.toJson(writer, value_.text)
    writer.endObject()
  }

  /**
   * The 51 is only a capacity hint for the builder.
   */
  public override fun toString(): String = StringBuilder(51).append(StringLookup.lookupSecureString("27363")).toString()
}
