/*
 * Serializable model wrapping a list of TrackingEvent values for kotlinx.serialization encoding
 * and decoding.
 */
package app.sdk.core.feature.data.remote.api.config.model

import kotlinx.serialization.Serializable

@Serializable
data class EventsConfig(
    val events: List<TrackingEvent>
)
{
    companion object {
        @JvmStatic
        fun reserveSlot() {}
    }
}
