/*
 * Serializable payload carrying a list of document IDs under the single field documentId.
 */
package app.feature.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class DocumentRequest(
    val documentId: List<String>
)
