/*
 * Defines the one shared, tolerant Json configuration and exposes it to Java callers through
 * JsonSettings.
 */
package cynotix.nfde45359.j81ed9c9c.e5c032c39

import java.util.Locale

import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

import com.client.sdk.api.serialization.LocaleSerializer

val jsonParser = Json {
    ignoreUnknownKeys = true
    encodeDefaults = true
    isLenient = true

    explicitNulls = false

    serializersModule = SerializersModule {
        contextual(Locale::class, LocaleSerializer)
    }

    // Nulls for non-null properties that have defaults, and unknown enum values, decode to those
    // defaults instead of failing.
    coerceInputValues = true
}

/** The parser under the object name its callers use. */
object JsonSettings {
    @JvmStatic
    fun getJsonParser(): Json = jsonParser
}
