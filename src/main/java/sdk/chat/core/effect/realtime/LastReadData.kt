package sdk.chat.core.effect.realtime

import com.squareup.moshi.JsonClass

/** The data of a read event: when the conversation was last read (epoch seconds). */
@JsonClass(generateAdapter = true)
data class LastReadData(val lastRead: Double?)
