/*
 * Immutable wrapper around one KitSettings value, read and written by Moshi.
 */
package sdk.client.core.settings.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SettingsEnvelope(
    val settings: KitSettings
)
