package sdk.client.core.settings.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes an integration's brand; every field may be absent or null.
 */
class RouteConfigJsonAdapter(moshi: Moshi) : JsonAdapter<RouteConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "account_id", "name", "active", "deleted_at", "created_at", "updated_at", "route_id", "signature_template")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "active")

    override fun fromJson(reader: JsonReader): RouteConfig {
        var id: Long? = null
        var accountId: Long? = null
        var name: String? = null
        var active: Boolean? = null
        var deletedAt: String? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var routeId: Long? = null
        var signatureTemplate: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableLongAdapter.fromJson(reader)
                1 -> accountId = nullableLongAdapter.fromJson(reader)
                2 -> name = nullableStringAdapter.fromJson(reader)
                3 -> active = nullableBooleanAdapter.fromJson(reader)
                4 -> deletedAt = nullableStringAdapter.fromJson(reader)
                5 -> createdAt = nullableStringAdapter.fromJson(reader)
                6 -> updatedAt = nullableStringAdapter.fromJson(reader)
                7 -> routeId = nullableLongAdapter.fromJson(reader)
                8 -> signatureTemplate = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RouteConfig(
            id = id,
            accountId = accountId,
            name = name,
            active = active,
            deletedAt = deletedAt,
            createdAt = createdAt,
            updatedAt = updatedAt,
            routeId = routeId,
            signatureTemplate = signatureTemplate,
        )
    }

    override fun toJson(writer: JsonWriter, value: RouteConfig?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        nullableLongAdapter.toJson(writer, value.id)
        writer.name("account_id")
        nullableLongAdapter.toJson(writer, value.accountId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("active")
        nullableBooleanAdapter.toJson(writer, value.active)
        writer.name("deleted_at")
        nullableStringAdapter.toJson(writer, value.deletedAt)
        writer.name("created_at")
        nullableStringAdapter.toJson(writer, value.createdAt)
        writer.name("updated_at")
        nullableStringAdapter.toJson(writer, value.updatedAt)
        writer.name("route_id")
        nullableLongAdapter.toJson(writer, value.routeId)
        writer.name("signature_template")
        nullableStringAdapter.toJson(writer, value.signatureTemplate)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RouteConfig)"
}
