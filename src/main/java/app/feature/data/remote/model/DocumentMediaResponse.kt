package app.feature.data.remote.model

import kotlinx.serialization.Serializable

/** The API's answer to a document media upload: the id of the stored media. */
@Serializable
data class DocumentMediaResponse(val id: String) {
    fun mediaId(): String = id
}
