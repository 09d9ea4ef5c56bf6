/*
 * Moshi adapter for carousel content. The content is stored as a JSON object whose single known
 * property holds a list of media message contents. Reading and writing both go through one list
 * adapter built from the Moshi instance.
 */
package sdk.conversation.core.model

import app.crypto.StringLookup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MessageItemsJsonAdapter(moshi: Moshi) : JsonAdapter<MessageContent.CarouselContent>() {
  /**
   * selectName returns 0 for this single name and -1 for any other.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    StringLookup.lookupSecureString("28147"),
  )

  private val listOfMessageItemAdapter: JsonAdapter<List<MediaMessageContent>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MediaMessageContent::class.java), emptySet(),
      StringLookup.lookupSecureString("28147"))

  /**
   * Names other than the items property are skipped. If the property repeats, the last value wins.
   * An explicit JSON null throws unexpectedNull, and an absent property throws missingProperty, so
   * a result always has a list.
   */
  override fun fromJson(reader: JsonReader): MessageContent.CarouselContent {
    reader.beginObject()
    var items_: List<MediaMessageContent>? = null
    val propertyName = StringLookup.lookupSecureString("28151")
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          items_ = listOfMessageItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(propertyName,
              propertyName, reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MessageContent.CarouselContent(
      items_ ?: throw Util.missingProperty(propertyName, propertyName, reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: MessageContent.CarouselContent?) {
    // A null value is rejected with an exception instead of being written as JSON null.
    if (`value` == null) {
      throw NullPointerException(StringLookup.lookupSecureString("28156"))
    }
    writer.beginObject()
    writer.name(StringLookup.lookupSecureString("28155"))
    listOfMessageItemAdapter.toJson(writer, `value`.items)
    writer.endObject()
  }

  /**
   * Returns a fixed description string.
   */
  override fun toString(): String = buildString(45) {
      append(StringLookup.lookupSecureString("28157")) }
}
