/*
 * Serializable wrapper that carries only a video's identifier string.
 */
package sdk.core.capture.flow.document.model

import java.io.Serializable

data class VideoReference(
    val id: String
) : Serializable
