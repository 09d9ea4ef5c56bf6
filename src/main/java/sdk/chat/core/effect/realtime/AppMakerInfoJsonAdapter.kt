/*
 * Converts Conversation objects to and from a JSON object with two keys, using string and
 * nullable-double adapters taken from the given Moshi instance. fromJson reads the object in one
 * pass, matching each name against the options table by index. toJson writes the same two keys in
 * the same order, so the lookup ids used there must match the ones in the table.
 */
package sdk.chat.core.effect.realtime

import app.crypto.StringDecoder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppMakerInfoJsonAdapter(moshi: Moshi) : JsonAdapter<Conversation>() {

	/**
	 * Index 0 is the id key and index 1 the last-read key, and the branches in fromJson rely on
	 * this order.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
		StringDecoder.lookupSecureString("25737"),
		StringDecoder.lookupSecureString("25738")
	)

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(
		String::class.java,
		emptySet(),
		StringDecoder.lookupSecureString("25728")
	)

	private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
		Double::class.javaObjectType,
		emptySet(),
		StringDecoder.lookupSecureString("25726")
	)

	override fun toString(): String = "${StringDecoder.lookupSecureString("25740")}"

	override fun fromJson(reader: JsonReader): Conversation {
		var id: String? = null
		var appMakerLastRead: Double? = null

		reader.beginObject()

		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					// A JSON null for the id fails at once instead of leaving id unset.
					id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						StringDecoder.lookupSecureString("25733"),
						StringDecoder.lookupSecureString("25732"),
						reader
					)
				}
				// A JSON null is accepted here, and an absent key also leaves appMakerLastRead
				// null.
				1 -> appMakerLastRead = nullableDoubleAdapter.fromJson(reader)
				-1 -> {
					// selectName returns -1 for any name not in options, so the name and its value
					// are both skipped to keep the reader aligned.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// If the id key never appeared, a missing-property error is thrown here.
		return Conversation(
			id = id ?: throw Util.missingProperty(
				StringDecoder.lookupSecureString("25733"),
				StringDecoder.lookupSecureString("25732"),
				reader
			),
			appMakerLastRead = appMakerLastRead
		)
	}

	override fun toJson(writer: JsonWriter, value: Conversation?) {
		// A null Conversation throws rather than being written as JSON null.
		if (value == null) {
			throw NullPointerException(StringDecoder.lookupSecureString("25739"))
		}
		writer.beginObject()
		writer.name(StringDecoder.lookupSecureString("25737"))
		stringAdapter.toJson(writer, value.id)
		writer.name(StringDecoder.lookupSecureString("25738"))
		nullableDoubleAdapter.toJson(writer, value.appMakerLastRead)
		writer.endObject()
	}
}
