/*
 * Converts between JSON objects and Integration values with Moshi. Key names come from
 * StringLookup, and the per-type delegate adapters are built once in the constructor and reused by
 * every call. fromJson routes each key to a delegate by its index in the options table and builds
 * the Integration after the object closes, while toJson writes the same seven keys in the same
 * order.
 */
package sdk.client.core.settings.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import app.crypto.StringLookup

internal class IntegrationJsonAdapter(moshi: Moshi) : JsonAdapter<Integration>() {
    /**
     * Position in this list is the index returned by selectName, so the order must stay in step
     * with branches 0 to 6 in fromJson and with the key order toJson writes.
     */
    private val options = JsonReader.Options.of(
        StringLookup.lookupSecureString("24307"),
        StringLookup.lookupSecureString("24308"),
        StringLookup.lookupSecureString("24309"),
        StringLookup.lookupSecureString("24310"),
        StringLookup.lookupSecureString("24311"),
        StringLookup.lookupSecureString("24312"),
        StringLookup.lookupSecureString("24313")
    )

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), StringLookup.lookupSecureString("24296"))
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), StringLookup.lookupSecureString("24298"))
    private val nullableBrandDtoAdapter = moshi.adapter<RouteConfig?>(RouteConfig::class.java, emptySet(), StringLookup.lookupSecureString("24300"))

    override fun fromJson(reader: JsonReader): Integration? {
        var integrationId: String? = null
        var platform: String? = null
        // Kept as a nullable Boolean so a missing key can be told apart from false; it stays null
        // until the key is read.
        var enabled: Boolean? = null
        var brand: RouteConfig? = null
        var title: String? = null
        var description: String? = null
        var logoUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Each branch overwrites its local, so with a repeated key the last value wins.
            when (reader.selectName(options)) {
                0 -> integrationId = nullableStringAdapter.fromJson(reader)
                1 -> platform = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null here is rejected at once with unexpectedNull, whereas the
                // string and RouteConfig slots accept null.
                2 -> enabled = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(StringLookup.lookupSecureString("24303"), StringLookup.lookupSecureString("24303"), reader)
                3 -> brand = nullableBrandDtoAdapter.fromJson(reader)
                4 -> title = nullableStringAdapter.fromJson(reader)
                5 -> description = nullableStringAdapter.fromJson(reader)
                6 -> logoUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name must be skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its field null, except enabled, whose absence throws
        // missingProperty.
        return Integration(
            integrationId = integrationId,
            platform = platform,
            enabled = enabled ?: throw Util.missingProperty(StringLookup.lookupSecureString("24303"), StringLookup.lookupSecureString("24303"), reader),
            brand = brand,
            title = title,
            description = description,
            logoUrl = logoUrl
        )
    }

    override fun toJson(writer: JsonWriter, value: Integration?) {
        if (value == null) throw NullPointerException(StringLookup.lookupSecureString("24314"))
        writer.beginObject()
        writer.name(StringLookup.lookupSecureString("24307"))
        nullableStringAdapter.toJson(writer, value.integrationId)
        writer.name(StringLookup.lookupSecureString("24308"))
        nullableStringAdapter.toJson(writer, value.platform)
        writer.name(StringLookup.lookupSecureString("24309"))
        booleanAdapter.toJson(writer, value.enabled)
        writer.name(StringLookup.lookupSecureString("24310"))
        nullableBrandDtoAdapter.toJson(writer, value.brand)
        writer.name(StringLookup.lookupSecureString("24311"))
        nullableStringAdapter.toJson(writer, value.title)
        writer.name(StringLookup.lookupSecureString("24312"))
        nullableStringAdapter.toJson(writer, value.description)
        writer.name(StringLookup.lookupSecureString("24313"))
        nullableStringAdapter.toJson(writer, value.logoUrl)
        writer.endObject()
    }

    /**
     * The builder capacity is only a size hint; the result is just the looked-up string.
     */
    override fun toString(): String {
        return StringBuilder(40).append(StringLookup.lookupSecureString("24315")).toString()
    }
}
