/*
 * Converts MessageContent.FileContent to and from a flat JSON object of four strings and one Long,
 * all required and non-null. fromJson reads members in any order into five nullable locals and
 * skips unknown keys. Only after endObject does it check that each member was seen. toJson writes
 * the five members back in one fixed order, using a single String adapter for all four text
 * members and a Long adapter for the size.
 */
package sdk.conversation.core.model

import app.crypto.StringLookup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MediaPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<MessageContent.FileContent>() {
  /**
   * selectName returns the matching entry's index, so this order maps keys to text, altText,
   * mediaUrl, mediaType and mediaSize in fromJson, and index 4 must stay the Long member.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of(StringLookup.lookupSecureString("28192"), StringLookup.lookupSecureString("28193"),
      StringLookup.lookupSecureString("28194"), StringLookup.lookupSecureString("28195"),
      StringLookup.lookupSecureString("28196"))

  /**
   * One adapter is reused for all four string members; the third argument only labels Moshi's
   * lookup errors.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), StringLookup.lookupSecureString("28192"))

  /**
   * mediaSize is read as an integer through this adapter, so a JSON number that does not fit a
   * Long fails here.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      StringLookup.lookupSecureString("28196"))

  public override fun fromJson(reader: JsonReader): MessageContent.FileContent {
    var text: String? = null
    var altText: String? = null
    var mediaUrl: String? = null
    var mediaType: String? = null
    var mediaSize: Long? = null
    // These are looked up on every call and used only to build exceptions.
    val mediaSizeProperty: String = StringLookup.lookupSecureString("28201")
    val mediaTypeProperty: String = StringLookup.lookupSecureString("28202")
    val mediaUrlProperty: String = StringLookup.lookupSecureString("28203")
    val altTextProperty: String = StringLookup.lookupSecureString("28204")
    val textProperty: String = StringLookup.lookupSecureString("28205")
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Each case throws at once on an explicit JSON null, and a key seen twice keeps its last
        // value.
        0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(textProperty, textProperty,
            reader)
        1 -> altText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(altTextProperty, altTextProperty,
            reader)
        2 -> mediaUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(mediaUrlProperty, mediaUrlProperty,
            reader)
        3 -> mediaType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(mediaTypeProperty,
            mediaTypeProperty, reader)
        4 -> mediaSize = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(mediaSizeProperty, mediaSizeProperty,
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so when several members are absent the error names the
    // first one; for example, an object holding only the text member fails on altText.
    return MessageContent.FileContent(
        text = text ?: throw Util.missingProperty(textProperty, textProperty, reader),
        altText = altText ?: throw Util.missingProperty(altTextProperty, altTextProperty, reader),
        mediaUrl = mediaUrl ?: throw Util.missingProperty(mediaUrlProperty, mediaUrlProperty, reader),
        mediaType = mediaType ?: throw Util.missingProperty(mediaTypeProperty, mediaTypeProperty, reader),
        mediaSize = mediaSize ?: throw Util.missingProperty(mediaSizeProperty, mediaSizeProperty, reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MessageContent.FileContent?) {
    if (value_ == null) {
      // Null is rejected rather than written as JSON null.
      throw NullPointerException(StringLookup.lookupSecureString("28222"))
    }
    writer.beginObject()
    // The five pairs go out in the order text, altText, mediaUrl, mediaType, mediaSize, and each
    // name is fetched from the lookup just before its value.
    writer.name(StringLookup.lookupSecureString("28217"))
    stringAdapter.toJson(writer, value_.text)
    writer.name(StringLookup.lookupSecureString("28218"))
    stringAdapter.toJson(writer, value_.altText)
    writer.name(StringLookup.lookupSecureString("28219"))
    stringAdapter.toJson(writer, value_.mediaUrl)
    writer.name(StringLookup.lookupSecureString("28220"))
    stringAdapter.toJson(writer, value_.mediaType)
    writer.name(StringLookup.lookupSecureString("28221"))
    longAdapter.toJson(writer, value_.mediaSize)
    writer.endObject()
  }

  /**
   * The 41 is only the builder's starting capacity.
   */
  public override fun toString(): String = buildString(41) {
      append(StringLookup.lookupSecureString("28223")) }
}
