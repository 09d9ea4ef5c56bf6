/*
 * Serializable playback filter whose fields all have defaults, so decoding succeeds when their
 * keys are absent.
 */
package app.feature.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class PlaybackFilter(
    val useCases: List<String?> = emptyList(),
    val backRequired: Boolean = false,
    val versions: List<String?> = emptyList(),
)
