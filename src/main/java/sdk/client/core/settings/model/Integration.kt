package sdk.client.core.settings.model

import com.squareup.moshi.JsonClass

/** A channel's native messaging integration. */
@JsonClass(generateAdapter = true)
data class Integration(
    val integrationId: String?,
    val platform: String?,
    val enabled: Boolean,
    val brand: RouteConfig?,
    val title: String?,
    val description: String?,
    val logoUrl: String?,
)
