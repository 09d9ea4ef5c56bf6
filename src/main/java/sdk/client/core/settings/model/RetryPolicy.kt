/*
 * Immutable value holding intervals, backoffMultiplier and maxRetries, with a Moshi-generated JSON
 * adapter.
 */
package sdk.client.core.settings.model

import com.client.messaging.effect.data.model.CleanupLevels
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RetryPolicy(
    val intervals: CleanupLevels,
    val backoffMultiplier: Int,
    val maxRetries: Int
)
