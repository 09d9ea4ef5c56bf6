/*
 * Converts RealtimeSettings to and from JSON objects with Moshi. fromJson reads eight properties
 * by key position, each with the adapter for its type, then passes them to the reflective
 * default-argument constructor, which is looked up once and cached in constructorRef. Only the
 * time unit may be absent: its bit in mask0 lets the constructor supply a default, while any other
 * absent property raises a missing-property error. toJson writes all eight properties in a fixed
 * order.
 */
package sdk.conversation.core.model

import app.crypto.StringLookup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.concurrent.TimeUnit

internal class ConnectionConfigJsonAdapter(moshi: Moshi) : JsonAdapter<RealtimeSettings>() {
  /**
   * selectName returns 0 to 7 for these keys in this order, matching the when branches in
   * fromJson, and -1 for any key not listed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      StringLookup.lookupSecureString("28852"), StringLookup.lookupSecureString("28853"),
      StringLookup.lookupSecureString("28854"), StringLookup.lookupSecureString("28855"),
      StringLookup.lookupSecureString("28856"), StringLookup.lookupSecureString("28857"),
      StringLookup.lookupSecureString("28858"), StringLookup.lookupSecureString("28859"))

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
      StringLookup.lookupSecureString("28861"))

  /**
   * Shared by baseUrl, appId and userId, so all three follow the same reading and writing rules.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      StringLookup.lookupSecureString("28863"))

  /**
   * Shared by retryInterval and connectionDelay.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), StringLookup.lookupSecureString("28865"))

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), StringLookup.lookupSecureString("28867"))

  private val timeUnitAdapter: JsonAdapter<TimeUnit> = moshi.adapter(TimeUnit::class.java,
      emptySet(), StringLookup.lookupSecureString("28869"))

  @Volatile
  private var constructorRef: Constructor<RealtimeSettings>? = null

  override fun fromJson(reader: JsonReader): RealtimeSettings {
    // These locals start null, so after the loop a null means the key never appeared. The
    // constructor call turns that into a missing-property error for every property except
    // timeUnit.
    var enabled: Boolean? = null
    var baseUrl: String? = null
    var retryInterval: Long? = null
    var maxConnectionAttempts: Int? = null
    var connectionDelay: Long? = null
    var timeUnit: TimeUnit? = null
    var appId: String? = null
    var userId: String? = null
    // A cleared bit tells the synthetic constructor that the matching parameter was read.
    var mask0 = -1
    reader.beginObject()
    val reader_enabled: String =
        StringLookup.lookupSecureString("28878")
    val reader_baseUrl: String =
        StringLookup.lookupSecureString("28877")
    val reader_retryInterval: String =
        StringLookup.lookupSecureString("28876")
    val reader_maxConnectionAttempts: String = StringLookup.lookupSecureString("28875")
    val reader_connectionDelay: String =
        StringLookup.lookupSecureString("28874")
    val reader_appId: String =
        StringLookup.lookupSecureString("28873")
    val reader_userId: String =
        StringLookup.lookupSecureString("28872")
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unlike the timeUnit branch, this branch and the other required ones leave mask0
        // untouched, because their presence is checked after the loop instead.
        0 -> {
          enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              reader_enabled, reader_enabled, reader)
        }
        1 -> {
          baseUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(reader_baseUrl,
              reader_baseUrl, reader)
        }
        2 -> {
          retryInterval = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              reader_retryInterval, reader_retryInterval, reader)
        }
        3 -> {
          maxConnectionAttempts = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              reader_maxConnectionAttempts, reader_maxConnectionAttempts, reader)
        }
        4 -> {
          connectionDelay = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              reader_connectionDelay, reader_connectionDelay, reader)
        }
        5 -> {
          timeUnit = timeUnitAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              StringLookup.lookupSecureString("28881"), StringLookup.lookupSecureString("28881"),
              reader)
          // Clears bit 5 (0x20), which matches timeUnit as the sixth constructor parameter, so a
          // value that was read is used as given. With every key present, mask0 ends as 0xffffffdf
          // (-33). Without timeUnit it stays -1, and the constructor applies its default.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          appId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(reader_appId,
              reader_appId, reader)
        }
        7 -> {
          userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(reader_userId,
              reader_userId, reader)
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
    // The parameter list mirrors the eight properties in constructor order, followed by the mask
    // Int and the marker type. getDeclaredConstructor throws NoSuchMethodException if
    // RealtimeSettings' constructor no longer matches this list.
    val localConstructor: Constructor<RealtimeSettings> = this.constructorRef ?:
        RealtimeSettings::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
        String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Long::class.javaPrimitiveType, TimeUnit::class.java, String::class.java,
        String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Required properties are checked in argument order, so when several keys are absent the error
    // names the first one, enabled before baseUrl and so on. timeUnit is passed even when null,
    // because bit 5 of mask0 is then still set.
    return localConstructor.newInstance(
        enabled ?: throw Util.missingProperty(reader_enabled, reader_enabled, reader),
        baseUrl ?: throw Util.missingProperty(reader_baseUrl, reader_baseUrl, reader),
        retryInterval ?: throw Util.missingProperty(reader_retryInterval, reader_retryInterval,
            reader),
        maxConnectionAttempts ?: throw Util.missingProperty(reader_maxConnectionAttempts,
            reader_maxConnectionAttempts, reader),
        connectionDelay ?: throw Util.missingProperty(reader_connectionDelay,
            reader_connectionDelay, reader),
        timeUnit,
        appId ?: throw Util.missingProperty(reader_appId, reader_appId, reader),
        userId ?: throw Util.missingProperty(reader_userId, reader_userId, reader),
        mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: RealtimeSettings?) {
    if (value_ == null) {
      // A null RealtimeSettings is rejected with NullPointerException rather than written as JSON
      // null.
      throw NullPointerException(StringLookup.lookupSecureString("28906"))
    }
    writer.beginObject()
    // Each value is written with the same adapter used to read it, in constructor order.
    writer.name(StringLookup.lookupSecureString("28898"))
    booleanAdapter.toJson(writer, value_.enabled)
    writer.name(StringLookup.lookupSecureString("28899"))
    stringAdapter.toJson(writer, value_.baseUrl)
    writer.name(StringLookup.lookupSecureString("28900"))
    longAdapter.toJson(writer, value_.retryInterval)
    writer.name(StringLookup.lookupSecureString("28901"))
    intAdapter.toJson(writer, value_.maxConnectionAttempts)
    writer.name(StringLookup.lookupSecureString("28902"))
    longAdapter.toJson(writer, value_.connectionDelay)
    writer.name(StringLookup.lookupSecureString("28903"))
    timeUnitAdapter.toJson(writer, value_.timeUnit)
    writer.name(StringLookup.lookupSecureString("28904"))
    stringAdapter.toJson(writer, value_.appId)
    writer.name(StringLookup.lookupSecureString("28905"))
    stringAdapter.toJson(writer, value_.userId)
    writer.endObject()
  }

  /**
   * Returns fixed looked-up text; 38 is only the builder's initial capacity.
   */
  override fun toString(): String = buildString(38) {
      append(StringLookup.lookupSecureString("28907")) }
}
