/*
 * Converts Message values to and from JSON objects through Moshi, with key names supplied at
 * runtime by StringLookup. The constructor builds one child adapter per property type from the
 * given Moshi instance. fromJson routes each key by its position in the options table into a local
 * variable and then assembles the Message. Six properties are required; created, metadata, the
 * source id and payload may be null or absent. toJson writes all ten properties in a fixed order.
 */
package sdk.conversation.core.model

import app.crypto.StringLookup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

class MessageJsonAdapter2(
  moshi: Moshi,
) : JsonAdapter<Message>() {
  /**
   * The ten entries map by position onto branches 0 to 9 in fromJson, so adding or moving a key
   * means changing both places together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(StringLookup.lookupSecureString("28598"),
      StringLookup.lookupSecureString("28599"), StringLookup.lookupSecureString("28600"),
      StringLookup.lookupSecureString("28601"), StringLookup.lookupSecureString("28602"),
      StringLookup.lookupSecureString("28603"), StringLookup.lookupSecureString("28604"),
      StringLookup.lookupSecureString("28605"), StringLookup.lookupSecureString("28606"),
      StringLookup.lookupSecureString("28607"))

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      StringLookup.lookupSecureString("28609"))

  private val authorAdapter: JsonAdapter<Author> = moshi.adapter(Author::class.java,
      emptySet(), StringLookup.lookupSecureString("28611"))

  private val messageStatusAdapter: JsonAdapter<MessageStatus> =
      moshi.adapter(MessageStatus::class.java, emptySet(), StringLookup.lookupSecureString("28613"))

  /**
   * Both Date adapters come from the same type. The nullable one reads created, which may be null,
   * and dateAdapter reads received, which must not be.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      StringLookup.lookupSecureString("28615"))

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      StringLookup.lookupSecureString("28617"))

  private val messageContentAdapter: JsonAdapter<MessageContent> =
      moshi.adapter(MessageContent::class.java, emptySet(),
      StringLookup.lookupSecureString("28619"))

  /**
   * Values inside metadata are typed as Any, so each one has whatever Kotlin type the Map adapter
   * from Moshi produces for that JSON value.
   */
  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), StringLookup.lookupSecureString("28621"))

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), StringLookup.lookupSecureString("28623"))

  /**
   * A required value throws as soon as an explicit null is read, and again after the loop if its
   * key never appeared. The four nullable values are simply left null in either case, and a
   * repeated key overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): Message {
    var id: String? = null
    var author: Author? = null
    var status: MessageStatus? = null
    var created: Date? = null
    var received: Date? = null
    var content: MessageContent? = null
    var metadata: Map<String, Any>? = null
    var type: String? = null
    var localId: String? = null
    var payload: String? = null
    reader.beginObject()
    // Names are looked up only for the six required properties, because only those can appear in
    // exception messages.
    val localIdField=StringLookup.lookupSecureString("28626")
    val contentField=StringLookup.lookupSecureString("28627")
    val receivedField=StringLookup.lookupSecureString("28628")
    val statusField=StringLookup.lookupSecureString("28629")
    val authorField=StringLookup.lookupSecureString("28630")
    val idField=StringLookup.lookupSecureString("28631")
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(idField, idField,
            reader)
        1 -> author = authorAdapter.fromJson(reader) ?: throw Util.unexpectedNull(authorField,
            authorField, reader)
        2 -> status = messageStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(statusField,
            statusField, reader)
        // Nothing is checked here, so an explicit null and a missing key both leave created as
        // null.
        3 -> created = nullableDateAdapter.fromJson(reader)
        4 -> received = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(receivedField,
            receivedField, reader)
        5 -> content = messageContentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(contentField, contentField,
            reader)
        6 -> metadata = nullableMapOfStringAnyAdapter.fromJson(reader)
        // The value read under this key is held in type and later passed to the Message as
        // sourceId.
        7 -> type = nullableStringAdapter.fromJson(reader)
        8 -> localId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(localIdField, localIdField, reader)
        9 -> payload = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The Message is built only after the whole object is consumed, so a missing required value is
    // reported after endObject has run.
    return Message(
        id = id ?: throw Util.missingProperty(idField, idField, reader),
        author = author ?: throw Util.missingProperty(authorField, authorField, reader),
        status = status ?: throw Util.missingProperty(statusField, statusField, reader),
        created = created,
        received = received ?: throw Util.missingProperty(receivedField, receivedField, reader),
        content = content ?: throw Util.missingProperty(contentField, contentField, reader),
        metadata = metadata,
        sourceId = type,
        localId = localId ?: throw Util.missingProperty(localIdField, localIdField, reader),
        payload = payload
    )
  }

  /**
   * A null Message throws instead of being written as JSON null, and each of the ten names is
   * written before its value, in the same order on every call.
   */
  override fun toJson(writer: JsonWriter, value_: Message?) {
    if (value_ == null) {
      throw NullPointerException(StringLookup.lookupSecureString("28655"))
    }
    writer.beginObject()
    writer.name(StringLookup.lookupSecureString("28645"))
    stringAdapter.toJson(writer, value_.id)
    writer.name(StringLookup.lookupSecureString("28646"))
    authorAdapter.toJson(writer, value_.author)
    writer.name(StringLookup.lookupSecureString("28647"))
    messageStatusAdapter.toJson(writer, value_.status)
    writer.name(StringLookup.lookupSecureString("28648"))
    nullableDateAdapter.toJson(writer, value_.created)
    writer.name(StringLookup.lookupSecureString("28649"))
    dateAdapter.toJson(writer, value_.received)
    writer.name(StringLookup.lookupSecureString("28650"))
    messageContentAdapter.toJson(writer, value_.content)
    writer.name(StringLookup.lookupSecureString("28651"))
    nullableMapOfStringAnyAdapter.toJson(writer, value_.metadata)
    writer.name(StringLookup.lookupSecureString("28652"))
    // sourceId is written here; on the read side, the value for this property passes through the
    // local named type.
    nullableStringAdapter.toJson(writer, value_.sourceId)
    writer.name(StringLookup.lookupSecureString("28653"))
    stringAdapter.toJson(writer, value_.localId)
    writer.name(StringLookup.lookupSecureString("28654"))
    nullableStringAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }

  /**
   * 29 is only the starting capacity of the builder; the text is one looked-up string.
   */
  override fun toString(): String = buildString(29) {
      append(StringLookup.lookupSecureString("28656"))
  }
}
