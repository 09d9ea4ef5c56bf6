/*
 * Three required colour strings, mapped by @Json to snake_case keys, with a Moshi-generated
 * adapter.
 */
package sdk.client.core.settings.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ThemeColors(
    @Json(name = "primary_color")
    val primaryColor: String,
    @Json(name = "message_color")
    val messageColor: String,
    @Json(name = "action_color")
    val actionColor: String
)
