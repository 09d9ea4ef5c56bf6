/*
 * Moshi generates this event payload's adapter, and only appUserId may be null.
 */
package sdk.chat.core.effect.realtime

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriberEventBody(val role: String, val type: String, val appUserId: String?, val data: LastReadData)
