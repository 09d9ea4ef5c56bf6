/*
 * Conversation payload mapping the JSON key "_id" to id; appMakerLastRead is nullable.
 */
package sdk.chat.core.effect.realtime

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Conversation (
    @Json(name = "_id")
    val id: String,
    val appMakerLastRead: Double?
)
