/*
 * Holds one remote file's metadata and links, decoded by kotlinx.serialization with a custom
 * creation-date serializer.
 */
package app.feature.data.remote.model

import java.util.Date
import kotlinx.serialization.Serializable
import com.client.sdk.api.serialization.DateSerializer

/**
 * DateSerializer is needed because kotlinx.serialization has no built-in serializer for
 * java.util.Date.
 */
@Serializable
data class FileAttachment(
    val id: String,
    @Serializable(with = DateSerializer::class)
    val createdAt: Date,
    val fileName: String,
    val fileType: String,
    val href: String,
    val downloadHref: String,
    val fileSize: Long,
)
