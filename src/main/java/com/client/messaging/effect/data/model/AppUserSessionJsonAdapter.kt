/*
 * Converts SessionInfo to and from a JSON object with Moshi. Reading matches each name against the
 * options to fill locals, then builds the object through a reflected constructor that takes a
 * default mask; that constructor is looked up once and cached in constructorRef. Writing emits all
 * four fields in a fixed order through the same field adapters.
 */
package com.client.messaging.effect.data.model

import app.crypto.StringLookup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for SessionInfo; appUserId, role and client are required, sessionId may be
 * absent or null and then falls back to the constructor default.
 */
class AppUserSessionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SessionInfo>() {

  /**
   * Filled on the first read. Two threads racing there may each look up an equivalent constructor,
   * and the last write wins.
   */
  @Volatile
  private var constructorRef: Constructor<SessionInfo>? = null

  /**
   * selectName returns the position in this list, so the order must match the when branches in
   * fromJson: appUserId, role, client, sessionId.
   */
  private val options: JsonReader.Options = run {
    val key26049 = StringLookup.lookupSecureString("26049")
    val key26050 = StringLookup.lookupSecureString("26050")
    val key26051 = StringLookup.lookupSecureString("26051")
    val key26052 = StringLookup.lookupSecureString("26052")
    JsonReader.Options.of(key26049, key26050, key26051, key26052)
  }

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      StringLookup.lookupSecureString("26049"))

  private val clientDtoAdapter: JsonAdapter<ClientInfo> =
      moshi.adapter(ClientInfo::class.java, emptySet(), StringLookup.lookupSecureString("26051"))

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      StringLookup.lookupSecureString("26052"))

  override fun fromJson(reader: JsonReader): SessionInfo? {
    var appUserId: String? = null
    var role: String? = null
    var client: ClientInfo? = null
    var sessionId: String? = null
    // -1 sets every bit, so each defaulted parameter starts on its default, and reading a field
    // clears its bit. For example, after sessionId is read, -1 and 0xfffffff7 leaves -9, with bit
    // 3 off.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated name overwrites the earlier value. A JSON null for a required field throws at
      // once.
      when (reader.selectName(options)) {
        0 -> {
          appUserId = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull(StringLookup.lookupSecureString("26060"),
              StringLookup.lookupSecureString("26060"), reader)
        }
        1 -> {
          role = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull(StringLookup.lookupSecureString("26059"),
              StringLookup.lookupSecureString("26059"), reader)
        }
        2 -> {
          client = clientDtoAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull(StringLookup.lookupSecureString("26058"),
              StringLookup.lookupSecureString("26058"), reader)
        }
        // An explicit JSON null also clears bit 3, so null is passed rather than the default. Only
        // an absent name keeps the default.
        3 -> {
          sessionId = nullableStringAdapter.fromJson(reader)
          // Clear bit 3 so the constructor uses the read value instead of the default
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The synthetic constructor takes the four fields, the default mask and a marker; its
    // signature must match SessionInfo's parameter list exactly.
    val localConstructor: Constructor<SessionInfo> = this.constructorRef ?:
        SessionInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        ClientInfo::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Absent required fields are caught here, after the object is closed, through missingProperty.
    return localConstructor.newInstance(
        appUserId ?: throw Util.missingProperty(StringLookup.lookupSecureString("26060"),
            StringLookup.lookupSecureString("26060"), reader),
        role ?: throw Util.missingProperty(StringLookup.lookupSecureString("26059"),
            StringLookup.lookupSecureString("26059"), reader),
        client ?: throw Util.missingProperty(StringLookup.lookupSecureString("26058"),
            StringLookup.lookupSecureString("26058"), reader),
        sessionId,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  /**
   * Whether a null sessionId appears in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: SessionInfo?) {
    if (value_ == null) {
      throw NullPointerException(StringLookup.lookupSecureString("26074"))
    }
    writer.beginObject()
    writer.name(StringLookup.lookupSecureString("26070"))
    stringAdapter.toJson(writer, value_.appUserId)
    writer.name(StringLookup.lookupSecureString("26071"))
    stringAdapter.toJson(writer, value_.role)
    writer.name(StringLookup.lookupSecureString("26072"))
    clientDtoAdapter.toJson(writer, value_.client)
    writer.name(StringLookup.lookupSecureString("26073"))
    nullableStringAdapter.toJson(writer, value_.sessionId)
    writer.endObject()
  }

  /**
   * The capacity only presizes the builder; the result is the looked-up string alone.
   */
  override fun toString(): String = StringBuilder(31).append(StringLookup.lookupSecureString("26075"))
      .toString()
}
