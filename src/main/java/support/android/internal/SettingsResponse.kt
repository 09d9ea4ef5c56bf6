/*
 * Holds the settings URL that Moshi reads from the settings_url key.
 */
package support.android.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SettingsResponse(@Json(name = "settings_url") val settingsUrl: String)
