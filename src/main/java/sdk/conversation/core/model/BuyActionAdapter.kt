/*
 * Reads and writes MessageAction.BuyItem as a JSON object with Moshi. fromJson matches each key
 * against options by position and hands the value to one of four delegate adapters built once from
 * the Moshi instance. It collects the results in nullable locals and builds the item only after
 * the object closes and every required value is known to be present. toJson writes the seven
 * properties in a fixed order through the same delegates. Property names and error labels come
 * from StringLookup.
 */
package sdk.conversation.core.model

import app.crypto.StringLookup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class BuyActionAdapter(
  moshi: Moshi,
) : JsonAdapter<MessageAction.BuyItem>() {
  /**
   * selectName returns a position in this list, so the list order decides which branch of fromJson
   * handles a key: 0 fills id, 1 metadata, 2 text, 3 uri, 4 amount, 5 currency and 6 state.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(StringLookup.lookupSecureString("28460"), StringLookup.lookupSecureString("28461"),
      StringLookup.lookupSecureString("28462"), StringLookup.lookupSecureString("28463"), StringLookup.lookupSecureString("28464"),
      StringLookup.lookupSecureString("28465"), StringLookup.lookupSecureString("28466"))


  /**
   * Shared by id, text, uri and currency in both directions; the third argument names the field
   * for Moshi's error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), StringLookup.lookupSecureString("28468"))


  /**
   * This is the only delegate whose result is stored without a null check, so metadata may be
   * absent or JSON null.
   */
  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      Any::class.java), emptySet(), StringLookup.lookupSecureString("28470"))


  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      StringLookup.lookupSecureString("28472"))


  private val messageActionBuyStateAdapter: JsonAdapter<BuyState> = moshi.adapter(BuyState::class.java, emptySet(), StringLookup.lookupSecureString("28474"))



  /**
   * A key seen twice keeps its last value, because each branch simply reassigns. A required key
   * given as JSON null fails at once through unexpectedNull. A required key that never appears
   * fails only at construction through missingProperty. Both throw before any BuyItem exists.
   */
  public override fun fromJson(reader: JsonReader): MessageAction.BuyItem? {
    var id: String? = null
    var metadata: Map<String, Any>? = null
    var text: String? = null
    var uri: String? = null
    var amount: Long? = null
    var currency: String? = null
    var state: BuyState? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(StringLookup.lookupSecureString("28482"), StringLookup.lookupSecureString("28482"),
            reader)
        1 -> metadata = nullableMapOfStringAnyAdapter.fromJson(reader)
        2 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(StringLookup.lookupSecureString("28481"), StringLookup.lookupSecureString("28481"),
            reader)
        3 -> uri = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(StringLookup.lookupSecureString("28480"), StringLookup.lookupSecureString("28480"),
            reader)
        4 -> amount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(StringLookup.lookupSecureString("28479"), StringLookup.lookupSecureString("28479"),
            reader)
        5 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(StringLookup.lookupSecureString("28478"), StringLookup.lookupSecureString("28478"),
            reader)
        6 -> state = messageActionBuyStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(StringLookup.lookupSecureString("28477"), StringLookup.lookupSecureString("28477"),
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue drops the whole value, including nested objects or arrays. It runs after
          // skipName above has consumed the key that selectName left unread on a -1.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, so the reader is left after this object for the caller.
    reader.endObject()
    // Example: an object with id, text, uri, amount 500, currency and state but no metadata gives
    // a BuyItem whose metadata is null. If amount is dropped instead, missingProperty throws here.
    return MessageAction.BuyItem(
        id = id ?: throw Util.missingProperty(StringLookup.lookupSecureString("28482"), StringLookup.lookupSecureString("28482"), reader),
        metadata = metadata,
        text = text ?: throw Util.missingProperty(StringLookup.lookupSecureString("28481"), StringLookup.lookupSecureString("28481"), reader),
        uri = uri ?: throw Util.missingProperty(StringLookup.lookupSecureString("28480"), StringLookup.lookupSecureString("28480"), reader),
        amount = amount ?: throw Util.missingProperty(StringLookup.lookupSecureString("28479"), StringLookup.lookupSecureString("28479"), reader),
        currency = currency ?: throw Util.missingProperty(StringLookup.lookupSecureString("28478"), StringLookup.lookupSecureString("28478"), reader),
        state = state ?: throw Util.missingProperty(StringLookup.lookupSecureString("28477"), StringLookup.lookupSecureString("28477"), reader)
        )
  }

  public override fun toJson(writer: JsonWriter, value_: MessageAction.BuyItem?) {
    // A null item is refused rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException(StringLookup.lookupSecureString("28503"))
    }
    // Every property, including metadata when it is null, is written in this fixed order. The
    // names here come from their own lookup keys, not from those used in options.
    writer.beginObject()
    writer.name(StringLookup.lookupSecureString("28496"))
    stringAdapter.toJson(writer, value_.id)
    writer.name(StringLookup.lookupSecureString("28497"))
    nullableMapOfStringAnyAdapter.toJson(writer, value_.metadata)
    writer.name(StringLookup.lookupSecureString("28498"))
    stringAdapter.toJson(writer, value_.text)
    writer.name(StringLookup.lookupSecureString("28499"))
    stringAdapter.toJson(writer, value_.uri)
    writer.name(StringLookup.lookupSecureString("28500"))
    longAdapter.toJson(writer, value_.amount)
    writer.name(StringLookup.lookupSecureString("28501"))
    stringAdapter.toJson(writer, value_.currency)
    writer.name(StringLookup.lookupSecureString("28502"))
    messageActionBuyStateAdapter.toJson(writer, value_.state)
    writer.endObject()
  }

  /**
   * The 39 only sizes the builder; the result is just the looked-up string.
   */
  public override fun toString(): String = StringBuilder(39).append(StringLookup.lookupSecureString("28504")).toString()
}
