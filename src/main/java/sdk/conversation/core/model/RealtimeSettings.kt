package sdk.conversation.core.model

import com.squareup.moshi.JsonClass
import java.util.concurrent.TimeUnit

/** Where and how the realtime connection of a user is made. */
@JsonClass(generateAdapter = true)
data class RealtimeSettings(
    val enabled: Boolean,
    val baseUrl: String,
    val retryInterval: Long,
    val maxConnectionAttempts: Int,
    val connectionDelay: Long,
    val timeUnit: TimeUnit = TimeUnit.SECONDS,
    val appId: String,
    val userId: String,
)
