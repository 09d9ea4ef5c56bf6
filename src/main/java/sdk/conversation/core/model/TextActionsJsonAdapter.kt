/*
 * Converts MessageContent.TextContent2 to and from JSON with Moshi. fromJson matches each key to
 * its index in options, reads text and actions, and skips unknown keys. It then builds the object
 * through a cached default-arguments constructor, passing a bit mask that says which parameters
 * were read. toJson writes both fields in order and refuses null.
 */
package sdk.conversation.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import app.crypto.StringLookup

class TextActionsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MessageContent.TextContent2>() {
  /**
   * selectName returns 0 or 1 by position in this list, so the when branches in fromJson depend on
   * this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(StringLookup.lookupSecureString("28409"),
      StringLookup.lookupSecureString("28410"))

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      StringLookup.lookupSecureString("28409"))

  private val nullableListOfMessageActionAdapter:
      JsonAdapter<List<MessageAction>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MessageAction::class.java),
      emptySet(), StringLookup.lookupSecureString("28410"))

  @Volatile
  private var constructorRef: Constructor<MessageContent.TextContent2>? = null

  override fun fromJson(reader: JsonReader): MessageContent.TextContent2 {
    var text: String? = null
    var actions: List<MessageAction>? = null
    // Every set bit tells the constructor to use that parameter's default; clearing bit 1 marks
    // actions as read, so -1 and 0xfffffffd gives -3.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for text throws here; a text key that never appears is only
          // caught when the constructor is called.
          text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(StringLookup.lookupSecureString("28415"),
              StringLookup.lookupSecureString("28415"), reader)
        }
        1 -> {
          // A JSON null here still counts as read, so actions is passed as null instead of its
          // default.
          actions = nullableListOfMessageActionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constructor is found by reflection on first use and cached; concurrent first calls may
    // each look it up and store the same constructor.
    val localConstructor: Constructor<MessageContent.TextContent2> = this.constructorRef ?:
        MessageContent.TextContent2::class.java.getDeclaredConstructor(
        String::class.java,
        List::class.java,
        Integer.TYPE,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the DefaultConstructorMarker parameter.
    return localConstructor.newInstance(
        text ?: throw Util.missingProperty(StringLookup.lookupSecureString("28415"),
            StringLookup.lookupSecureString("28415"), reader),
        actions,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: MessageContent.TextContent2?) {
    // A null value throws instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException(StringLookup.lookupSecureString("28423"))
    }
    writer.beginObject()
    writer.name(StringLookup.lookupSecureString("28421"))
    stringAdapter.toJson(writer, value.text)
    writer.name(StringLookup.lookupSecureString("28422"))
    nullableListOfMessageActionAdapter.toJson(writer, value.actions)
    writer.endObject()
  }

  override fun toString(): String = StringBuilder(41).apply {
      append(StringLookup.lookupSecureString("28424"))
    }.toString()
}
