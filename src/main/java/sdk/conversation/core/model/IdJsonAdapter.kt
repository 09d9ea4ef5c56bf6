/*
 * Converts MessageContent.UnsupportedContent to and from a JSON object with one string property.
 * Reading tracks in a bit mask whether that property appeared, then builds the object through a
 * constructor found by reflection that takes the mask. Writing emits the single property from
 * value.id, and a null value throws.
 */
package sdk.conversation.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import app.crypto.StringLookup

internal class IdJsonAdapter(moshi: Moshi) : JsonAdapter<MessageContent.UnsupportedContent>() {
  private val options: JsonReader.Options = JsonReader.Options.of(StringLookup.lookupSecureString("28443"))
  
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), StringLookup.lookupSecureString("28443"))

  /**
   * Set by the first fromJson call and reused after that; concurrent first calls may each look up
   * the constructor and store it.
   */
  @Volatile
  private var constructorRef: Constructor<MessageContent.UnsupportedContent>? = null

  override fun toString(): String = buildString(48) {
      append(StringLookup.lookupSecureString("28454"))
    }

  override fun fromJson(reader: JsonReader): MessageContent.UnsupportedContent {
    var id: String? = null
    // Each cleared bit marks a property that was read; set bits take the constructor default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull(StringLookup.lookupSecureString("28447"), StringLookup.lookupSecureString("28447"), reader)
          // Clearing bit 0 turns the mask from -1 into -2.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // If the name never appeared, id stays null and mask0 stays -1, so bit 0 is still set when the
    // constructor runs.
    val localConstructor: Constructor<MessageContent.UnsupportedContent> = this.constructorRef ?:
        MessageContent.UnsupportedContent::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
                }
    // The final null fills the marker parameter, which only sets this constructor's signature
    // apart.
    return localConstructor.newInstance(id, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: MessageContent.UnsupportedContent?) {
    if (value == null) {
      throw NullPointerException(StringLookup.lookupSecureString("28453"))
    }

    writer.beginObject()
    writer.name(StringLookup.lookupSecureString("28452"))
    stringAdapter.toJson(writer, value.id)
    writer.endObject()
  }
}
