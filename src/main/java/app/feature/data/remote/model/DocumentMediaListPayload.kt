/*
 * Wraps a list of media references in a serializable payload, built from nullable uuid strings
 * through the companion factory.
 */
package app.feature.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class DocumentMediaListPayload(
    val documentMediaList: List<MediaReference>
){
    companion object {
        // Null entries are skipped; every remaining uuid becomes a media reference.
        @JvmStatic fun fromUuids(uuidList: List<String?>): DocumentMediaListPayload {
            val mediaReferenceList = mutableListOf<MediaReference>()
            uuidList.filterNotNull().forEach {
                // References keep the order of the input list, so the serialized list follows that
                // order.
                mediaReferenceList.add(MediaReference.valueOf(it))
            }

            return DocumentMediaListPayload(
                documentMediaList = mediaReferenceList
            )
        }
    }
}
