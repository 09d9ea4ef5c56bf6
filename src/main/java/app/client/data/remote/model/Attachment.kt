/*
 * Holds one remote attachment's metadata and links, which kotlinx.serialization reads and writes,
 * converting createdAt through DateSerializer.
 */
package app.client.data.remote.model

import java.util.Date
import kotlinx.serialization.Serializable
import com.client.sdk.api.serialization.DateSerializer

@Serializable
data class Attachment(
    val id: String,
    @Serializable(with = DateSerializer::class)
    val createdAt: Date,
    val fileName: String,
    val fileType: String,
    val fileSize: Long,
    val href: String,
    val downloadHref: String,
) {
    /**
     * An empty companion lets extension functions be declared on Attachment.Companion.
     */
    companion object 
}
