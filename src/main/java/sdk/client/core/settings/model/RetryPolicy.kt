package sdk.client.core.settings.model

import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter; all three properties are non-null, so each must be present in the
 * JSON.
 */
@JsonClass(generateAdapter = true)
internal data class RetryPolicy(
    val intervals: SyncIntervals,
    val backoffMultiplier: Int,
    val maxRetries: Int
)
