package app.feature.data.remote.model

import kotlinx.serialization.Serializable

/**
 * Serializable payload holding the device build information.
 *
 * @property system build information of the device
 */
@Serializable
data class SystemPayload(
    val system: DeviceBuildInfo
){
    /**
     * Empty companion declared so extension functions can be attached to the type itself.
     */
    companion object
}
