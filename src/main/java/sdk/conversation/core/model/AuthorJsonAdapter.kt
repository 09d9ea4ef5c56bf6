/*
 * Converts Author values to and from JSON objects with Moshi. fromJson matches each key against
 * options, reads the value with the adapter for that property's type, records in a bit mask which
 * properties appeared, and builds the Author through its reflective default-argument constructor.
 * toJson writes the four properties back in the same order, and the reflected constructor is
 * cached in constructorRef after the first read.
 */
package sdk.conversation.core.model

import app.crypto.StringLookup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AuthorJsonAdapter(moshi: Moshi) : JsonAdapter<Author>() {
  /**
   * Keys are matched by position: selectName returns 0 to 3 for these four names, in the order the
   * when branches in fromJson expect, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      StringLookup.lookupSecureString("26555"),
      StringLookup.lookupSecureString("26556"), StringLookup.lookupSecureString("26557"),
      StringLookup.lookupSecureString("26558"))

  /**
   * One String adapter serves both userId and displayName, and both branches reject JSON null with
   * unexpectedNull.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      StringLookup.lookupSecureString("26537"))

  private val authorTypeAdapter: JsonAdapter<ParticipantRole> =
      moshi.adapter(ParticipantRole::class.java, emptySet(), StringLookup.lookupSecureString("26538"))

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), StringLookup.lookupSecureString("26540"))

  @Volatile
  private var constructorRef: Constructor<Author>? = null

  override fun fromJson(reader: JsonReader): Author {
    var userId: String? = null
    var type: ParticipantRole? = null
    var displayName: String? = null
    var avatarUrl: String? = null
    // A cleared bit tells the synthetic constructor that the matching parameter was read.
    var mask0 = -1
    reader.beginObject()
    val reader_userId: String = StringLookup.lookupSecureString("26550")
    val reader_type: String =
        StringLookup.lookupSecureString("26548")
    val reader_displayName: String = StringLookup.lookupSecureString("26546")
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(reader_userId,
              reader_userId, reader)
          // Each branch clears one bit: userId bit 0, type bit 1, displayName bit 2, avatarUrl bit
          // 3. For JSON with only userId and avatarUrl, -1 becomes 0xfffffff6, so bits 1 and 2
          // stay set and the constructor uses defaults for type and displayName.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          type = authorTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(reader_type,
              reader_type, reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              reader_displayName, reader_displayName, reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // Only avatarUrl accepts JSON null. It still clears its bit, so an explicit null is
          // passed through instead of falling back to the default.
          avatarUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown keys are consumed together with their values so the loop stays positioned on
          // the next name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The trailing Int and marker parameters select the synthetic default-argument constructor.
    // mask0 fills the Int and null fills the marker.
    val localConstructor: Constructor<Author> = this.constructorRef ?:
        Author::class.java.getDeclaredConstructor(String::class.java,
        ParticipantRole::class.java, String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
        it }
    return localConstructor.newInstance(userId, type, displayName, avatarUrl, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: Author?) {
    if (value_ == null) {
      // A null Author is rejected with NullPointerException rather than written as JSON null.
      throw NullPointerException(StringLookup.lookupSecureString("26559"))
    }
    writer.beginObject()
    writer.name(StringLookup.lookupSecureString("26555"))
    stringAdapter.toJson(writer, value_.userId)
    writer.name(StringLookup.lookupSecureString("26556"))
    authorTypeAdapter.toJson(writer, value_.type)
    writer.name(StringLookup.lookupSecureString("26557"))
    stringAdapter.toJson(writer, value_.displayName)
    writer.name(StringLookup.lookupSecureString("26558"))
    nullableStringAdapter.toJson(writer, value_.avatarUrl)
    writer.endObject()
  }

  override fun toString(): String = buildString(28) {
      append(StringLookup.lookupSecureString("26560")) }
}
