/*
 * Serializable wrapper holding one media identifier string under the mediaId key.
 */
package app.feature.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class MediaId(
    val mediaId: String,
)
