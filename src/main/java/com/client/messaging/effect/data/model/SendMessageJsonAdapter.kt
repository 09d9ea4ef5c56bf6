/*
 * Converts Message.ListMessage to and from JSON with Moshi, using five property names fetched from
 * StringLookup in a fixed order. Decoding reads each name into a local variable through a per-type
 * delegate adapter, then builds the object through a cached reflective constructor that also takes
 * a default mask. Encoding writes the same five names in the same order with the same delegates,
 * so the options array, the when branches and the writer calls must stay aligned.
 */
package com.client.messaging.effect.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

import app.crypto.StringLookup
import com.client.messaging.effect.data.model.Message.ListMessage

public class SendMessageJsonAdapter(moshi: Moshi) : JsonAdapter<ListMessage>() {
  /**
   * Filled lazily on the first decode and reused after that; volatile so other threads see the
   * cached constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ListMessage>? = null

  /**
   * The index order here is what selectName returns, so it must match the when branches in
   * fromJson, 0 through 4.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of(
          StringLookup.lookupSecureString("26515"),
          StringLookup.lookupSecureString("26516"),
          StringLookup.lookupSecureString("26517"),
          StringLookup.lookupSecureString("26518"),
          StringLookup.lookupSecureString("26519"))

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), StringLookup.lookupSecureString("26493"))

  /**
   * Nullable delegate: an explicit JSON null becomes a null metadata map rather than an error.
   */
  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      Any::class.javaObjectType), emptySet(), StringLookup.lookupSecureString("26494"))

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), StringLookup.lookupSecureString("26495"))

  private val listOfSendFieldResponseDtoAdapter: JsonAdapter<List<FormField2>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FormField2::class.java),
      emptySet(), StringLookup.lookupSecureString("26496"))

  override fun fromJson(reader: JsonReader): ListMessage {
    // Required values stay null until read, so a null after the loop means the name never
    // appeared.
    var role: String? = null
    var metadata: Map<String, Any>? = null
    var payload: String? = null
    var fields: List<FormField2>? = null
    var quotedMessageId: String? = null
    // Cleared bits mark optional properties that were read; the others take their default values.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for a required property fails at once, while an absent one fails later
        // with missingProperty.
        0 -> role = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(StringLookup.lookupSecureString("26505"),
            StringLookup.lookupSecureString("26505"), reader)
        1 -> {
          metadata = nullableMapOfStringAnyAdapter.fromJson(reader)
          // Clears bit 1, giving -3. If payload is also read, bit 2 clears too: -1 & ~2 & ~4 = -7.
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          payload = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> fields = listOfSendFieldResponseDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(StringLookup.lookupSecureString("26504"),
            StringLookup.lookupSecureString("26504"), reader)
        4 -> quotedMessageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(StringLookup.lookupSecureString("26503"),
            StringLookup.lookupSecureString("26503"), reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Looks up the synthetic default-argument constructor, which takes the five properties, the
    // int mask and the marker. A mask bit that is still set makes Kotlin use that parameter's
    // default value.
    val localConstructor: Constructor<ListMessage> = this.constructorRef
        ?: ListMessage::class.java.getDeclaredConstructor(String::class.java, Map::class.java, String::class.java,
            List::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    return localConstructor.newInstance(
        role ?: throw Util.missingProperty(StringLookup.lookupSecureString("26505"), StringLookup.lookupSecureString("26505"), reader),
        metadata,
        payload,
        fields ?: throw Util.missingProperty(StringLookup.lookupSecureString("26504"), StringLookup.lookupSecureString("26504"), reader),
        quotedMessageId ?: throw Util.missingProperty(StringLookup.lookupSecureString("26503"),
            StringLookup.lookupSecureString("26503"), reader),
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ListMessage?) {
    // Null is rejected with a NullPointerException instead of being written as a JSON null.
    if (value == null) {
      throw NullPointerException(StringLookup.lookupSecureString("26520"))
    }
    writer.beginObject()
    writer.name(StringLookup.lookupSecureString("26515"))
    stringAdapter.toJson(writer, value.role)
    writer.name(StringLookup.lookupSecureString("26516"))
    // A null metadata or payload is still passed to its delegate, which emits null or lets the
    // writer drop the name, depending on its serializeNulls setting.
    nullableMapOfStringAnyAdapter.toJson(writer, value.metadata)
    writer.name(StringLookup.lookupSecureString("26517"))
    nullableStringAdapter.toJson(writer, value.payload)
    writer.name(StringLookup.lookupSecureString("26518"))
    listOfSendFieldResponseDtoAdapter.toJson(writer, value.fields)
    writer.name(StringLookup.lookupSecureString("26519"))
    stringAdapter.toJson(writer, value.quotedMessageId)
    writer.endObject()
  }

  /**
   * The capacity of 49 only presizes the builder; the result is the single looked-up string.
   */
  override fun toString(): String = buildString(49) {
      append(StringLookup.lookupSecureString("26521"))
  }
}
