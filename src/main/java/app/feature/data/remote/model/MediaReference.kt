/*
 * Wraps a MediaId, exposing its string identifier and building instances from a raw UUID string.
 */
package app.feature.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class MediaReference(private val binaryMedia: MediaId) {
    /**
     * Has no backing field, so it is not serialized separately.
     */
    val mediaId: String
        get() = binaryMedia.mediaId

    companion object {
        @JvmStatic
        fun valueOf(uuid: String): MediaReference = MediaReference(MediaId(uuid))
    }
}
