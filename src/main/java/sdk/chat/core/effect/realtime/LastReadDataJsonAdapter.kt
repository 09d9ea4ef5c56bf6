/*
 * Converts LastReadData to and from a JSON object with one optional numeric key, read and written
 * through a nullable Double adapter from Moshi. Other keys are skipped while reading. When the key
 * is absent or its value is null, lastRead ends up null.
 */
package sdk.chat.core.effect.realtime

import app.crypto.StringDecoder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LastReadDataJsonAdapter(moshi: Moshi) : JsonAdapter<LastReadData>() {

	private val options: JsonReader.Options = JsonReader.Options.of(StringDecoder.lookupSecureString("25553"))

	private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
		Double::class.javaObjectType,
		emptySet(),
		StringDecoder.lookupSecureString("25548")
	)

	override fun toString(): String = "${StringDecoder.lookupSecureString("25555")}"

	override fun fromJson(reader: JsonReader): LastReadData {
		var lastRead: Double? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// Only the single option can return 0. Reading the key twice keeps the last value.
				0 -> lastRead = nullableDoubleAdapter.fromJson(reader)
				-1 -> {
					// Both the unmatched name and its value must be consumed before hasNext is
					// checked again.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return LastReadData(
			lastRead = lastRead
		)
	}

	override fun toJson(writer: JsonWriter, value: LastReadData?) {
		// A null LastReadData throws instead of being written as JSON null.
		if (value == null) {
			throw NullPointerException(StringDecoder.lookupSecureString("25554"))
		}
		writer.beginObject()
		writer.name(StringDecoder.lookupSecureString("25553"))
		nullableDoubleAdapter.toJson(writer, value.lastRead)
		writer.endObject()
	}
}
