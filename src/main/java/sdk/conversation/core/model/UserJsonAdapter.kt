/*
 * Converts User objects to and from JSON objects with Moshi, handing each field to a nested
 * adapter taken from the Moshi instance. fromJson matches names against a fixed options table and
 * keeps each value in a local. It then builds the User through Kotlin's default-arguments
 * constructor, which is found by reflection and cached in constructorRef. A bitmask passed to that
 * constructor says which parameters take their defaults. toJson writes all twelve fields in one
 * fixed order.
 */
package sdk.conversation.core.model

import app.crypto.StringLookup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {

  /**
   * selectName returns the position of the matched name in this list, so this order must match the
   * when branches in fromJson: position 0 is id, 7 is conversations, 10 is sessionToken and 11 is
   * jwt.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      StringLookup.lookupSecureString("29004"),
      StringLookup.lookupSecureString("29005"),
      StringLookup.lookupSecureString("29006"),
      StringLookup.lookupSecureString("29007"),
      StringLookup.lookupSecureString("29008"),
      StringLookup.lookupSecureString("29009"),
      StringLookup.lookupSecureString("29010"),
      StringLookup.lookupSecureString("29011"),
      StringLookup.lookupSecureString("29012"),
      StringLookup.lookupSecureString("29013"),
      StringLookup.lookupSecureString("29014"),
      StringLookup.lookupSecureString("29015")
  )

  /**
   * id is read and written through this adapter and the other string fields through the nullable
   * one below; a null from a non-null field's adapter is still checked and rejected in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), StringLookup.lookupSecureString("29017"))

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), StringLookup.lookupSecureString("29019"))

  private val listOfConversationAdapter: JsonAdapter<List<Conversation>> = moshi.adapter(Types.newParameterizedType(List::class.java, Conversation::class.java), emptySet(), StringLookup.lookupSecureString("29021"))

  private val realtimeSettingsAdapter: JsonAdapter<RealtimeSettings> = moshi.adapter(RealtimeSettings::class.java, emptySet(), StringLookup.lookupSecureString("29023"))

  private val typingSettingsAdapter: JsonAdapter<ToggleConfig> = moshi.adapter(ToggleConfig::class.java, emptySet(), StringLookup.lookupSecureString("29025"))

  @Volatile
  private var constructorRef: Constructor<User>? = null

  /**
   * Values stay null until their name is seen, and a name that appears twice keeps its last value.
   */
  override fun fromJson(reader: JsonReader): User {
    reader.beginObject()
    var id: String? = null
    var externalId: String? = null
    var givenName: String? = null
    var surname: String? = null
    var email: String? = null
    var locale: String? = null
    var signedUpAt: String? = null
    var conversations: List<Conversation>? = null
    var realtimeSettings: RealtimeSettings? = null
    var typingSettings: ToggleConfig? = null
    var sessionToken: String? = null
    var jwt: String? = null
    // Each set bit asks the constructor to use the default for the parameter at that position; -1
    // starts with every bit set, so only cleared bits take the value read.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
          // A present but null id is rejected here; an absent id is rejected later by
          // missingProperty.
          if (id == null) {
            throw unexpectedNull(StringLookup.lookupSecureString("29031"), StringLookup.lookupSecureString("29031"), reader)
          }
        }
        // The nullable fields accept JSON null and leave mask0 untouched.
        1 -> externalId = nullableStringAdapter.fromJson(reader)
        2 -> givenName = nullableStringAdapter.fromJson(reader)
        3 -> surname = nullableStringAdapter.fromJson(reader)
        4 -> email = nullableStringAdapter.fromJson(reader)
        5 -> locale = nullableStringAdapter.fromJson(reader)
        6 -> signedUpAt = nullableStringAdapter.fromJson(reader)
        7 -> {
          conversations = listOfConversationAdapter.fromJson(reader)
          if (conversations == null) {
            throw unexpectedNull(StringLookup.lookupSecureString("29030"), StringLookup.lookupSecureString("29030"), reader)
          }
        }
        8 -> {
          realtimeSettings = realtimeSettingsAdapter.fromJson(reader)
          if (realtimeSettings == null) {
            throw unexpectedNull(StringLookup.lookupSecureString("29029"), StringLookup.lookupSecureString("29029"), reader)
          }
        }
        9 -> {
          typingSettings = typingSettingsAdapter.fromJson(reader)
          if (typingSettings == null) {
            throw unexpectedNull(StringLookup.lookupSecureString("29028"), StringLookup.lookupSecureString("29028"), reader)
          }
        }
        10 -> {
          sessionToken = nullableStringAdapter.fromJson(reader)
          // Clearing bit 10, the sessionToken position, makes the constructor use the value read,
          // null included, instead of its default; -1 and 0xfffffbff leaves every bit set except
          // bit 10.
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          jwt = nullableStringAdapter.fromJson(reader)
          // Likewise for jwt at bit 11: if both names are present, mask0 ends with only bits 10
          // and 11 cleared.
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        -1 -> {
          // Names not in options are skipped together with their values, so extra fields are
          // ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // the synthetic constructor applies defaults for every parameter whose bit is still set in mask0
    val localConstructorRef = constructorRef
            ?: User::class.java.getDeclaredConstructor(String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            List::class.java,
            RealtimeSettings::class.java,
            ToggleConfig::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              constructorRef = it
            }
    // Required fields that never appeared throw missingProperty here; the final null fills the
    // marker parameter.
    return localConstructorRef.newInstance(
        id ?: throw missingProperty(StringLookup.lookupSecureString("29031"), StringLookup.lookupSecureString("29031"), reader),
        externalId,
        givenName,
        surname,
        email,
        locale,
        signedUpAt,
        conversations ?: throw missingProperty(StringLookup.lookupSecureString("29030"), StringLookup.lookupSecureString("29030"), reader),
        realtimeSettings ?: throw missingProperty(StringLookup.lookupSecureString("29029"), StringLookup.lookupSecureString("29029"), reader),
        typingSettings ?: throw missingProperty(StringLookup.lookupSecureString("29028"), StringLookup.lookupSecureString("29028"), reader),
        sessionToken,
        jwt,
        mask0,
        null
    )
  }

  /**
   * A null User is refused with NullPointerException; otherwise every field is written, and null
   * values go to the nullable adapter.
   */
  override fun toJson(writer: JsonWriter, value: User?) {
    if (value == null) {
      throw NullPointerException(StringLookup.lookupSecureString("29055"))
    }
    writer.beginObject()
    writer.name(StringLookup.lookupSecureString("29043"))
    stringAdapter.toJson(writer, value.id)
    writer.name(StringLookup.lookupSecureString("29044"))
    nullableStringAdapter.toJson(writer, value.externalId)
    writer.name(StringLookup.lookupSecureString("29045"))
    nullableStringAdapter.toJson(writer, value.givenName)
    writer.name(StringLookup.lookupSecureString("29046"))
    nullableStringAdapter.toJson(writer, value.surname)
    writer.name(StringLookup.lookupSecureString("29047"))
    nullableStringAdapter.toJson(writer, value.email)
    writer.name(StringLookup.lookupSecureString("29048"))
    nullableStringAdapter.toJson(writer, value.locale)
    writer.name(StringLookup.lookupSecureString("29049"))
    nullableStringAdapter.toJson(writer, value.signedUpAt)
    writer.name(StringLookup.lookupSecureString("29050"))
    listOfConversationAdapter.toJson(writer, value.conversations)
    writer.name(StringLookup.lookupSecureString("29051"))
    realtimeSettingsAdapter.toJson(writer, value.realtimeSettings)
    writer.name(StringLookup.lookupSecureString("29052"))
    typingSettingsAdapter.toJson(writer, value.typingSettings)
    writer.name(StringLookup.lookupSecureString("29053"))
    nullableStringAdapter.toJson(writer, value.sessionToken)
    writer.name(StringLookup.lookupSecureString("29054"))
    nullableStringAdapter.toJson(writer, value.jwt)
    writer.endObject()
  }

  /**
   * Returns a fixed description; 26 is only the builder's starting capacity.
   */
  override fun toString(): String = buildString(26) {
      append(StringLookup.lookupSecureString("29056"))
    }
}
