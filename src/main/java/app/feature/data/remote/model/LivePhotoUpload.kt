package app.feature.data.remote.model

import java.util.Date
import kotlinx.serialization.Serializable
import com.client.sdk.api.serialization.DateSerializer

/** The record the API returns for an uploaded live photo. */
@Serializable
data class LivePhotoUpload(
    val id: String,
    @Serializable(with = DateSerializer::class)
    val createdAt: Date,
    val fileName: String,
    val fileType: String,
    val fileSize: Long,
    val href: String,
    val downloadHref: String,
)
