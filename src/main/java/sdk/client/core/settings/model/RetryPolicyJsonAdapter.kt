/*
 * Converts RetryPolicy to and from a JSON object with three properties, all required: an intervals
 * structure and two integers. fromJson collects values into nullable locals while skipping unknown
 * names, then checks for missing ones after endObject. toJson writes the three keys in options
 * order. Both integer properties share one int adapter fetched from Moshi in the constructor.
 */
package sdk.client.core.settings.model

import com.client.messaging.effect.data.model.CleanupLevels
import app.crypto.StringLookup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RetryPolicyJsonAdapter(moshi: Moshi) : JsonAdapter<RetryPolicy>() {
  private val options: JsonReader.Options = JsonReader.Options.of(StringLookup.lookupSecureString("24353"),
      StringLookup.lookupSecureString("24354"), StringLookup.lookupSecureString("24355"))
  private val retryIntervalDtoAdapter: JsonAdapter<CleanupLevels> =
      moshi.adapter(CleanupLevels::class.java, emptySet(), StringLookup.lookupSecureString("24337"))
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      StringLookup.lookupSecureString("24338"))

  override fun fromJson(reader: JsonReader): RetryPolicy {
    var intervals: CleanupLevels? = null
    var backoffMultiplier: Int? = null
    var maxRetries: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is intervals and indices 1 and 2 are backoffMultiplier and maxRetries, matching
      // the order of the options list and of the keys written in toJson.
      when (reader.selectName(options)) {
        0 -> intervals = retryIntervalDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            StringLookup.lookupSecureString("24345"), StringLookup.lookupSecureString("24345"), reader)
        1 -> backoffMultiplier = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            StringLookup.lookupSecureString("24344"), StringLookup.lookupSecureString("24344"), reader)
        2 -> maxRetries = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            StringLookup.lookupSecureString("24343"), StringLookup.lookupSecureString("24343"), reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Named arguments are evaluated in the order written, so missing properties are reported one
    // at a time: an object holding only maxRetries fails first on intervals.
    return RetryPolicy(intervals = intervals ?: throw Util.missingProperty(
        StringLookup.lookupSecureString("24345"), StringLookup.lookupSecureString("24345"), reader),
        backoffMultiplier = backoffMultiplier ?: throw Util.missingProperty(
            StringLookup.lookupSecureString("24344"), StringLookup.lookupSecureString("24344"), reader),
        maxRetries = maxRetries ?: throw Util.missingProperty(StringLookup.lookupSecureString("24343"),
            StringLookup.lookupSecureString("24343"), reader))
  }

  /**
   * A null RetryPolicy throws NullPointerException instead of producing a JSON null.
   */
  override fun toJson(writer: JsonWriter, value: RetryPolicy?) {
    if (value == null) {
      throw NullPointerException(StringLookup.lookupSecureString("24356"))
    }
    writer.beginObject()
    writer.name(StringLookup.lookupSecureString("24353"))
    retryIntervalDtoAdapter.toJson(writer, value.intervals)
    writer.name(StringLookup.lookupSecureString("24354"))
    intAdapter.toJson(writer, value.backoffMultiplier)
    writer.name(StringLookup.lookupSecureString("24355"))
    intAdapter.toJson(writer, value.maxRetries)
    writer.endObject()
  }

  /**
   * Returns a name string from StringLookup; 40 is only the builder's starting capacity.
   */
  override fun toString(): String = StringBuilder(40)
      .append(StringLookup.lookupSecureString("24357")).toString()
}
