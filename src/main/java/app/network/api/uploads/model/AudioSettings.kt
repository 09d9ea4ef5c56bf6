package app.network.api.uploads.model

import kotlinx.serialization.Serializable

/**
 * @property audioEnabled Whether audio is enabled
 * */
@Serializable
data class AudioSettings(val audioEnabled: Boolean) {
    /**
     * The serialization plugin adds serializer() to this companion object alongside noOp.
     */
    companion object {
        fun noOp() {}
    }
}
