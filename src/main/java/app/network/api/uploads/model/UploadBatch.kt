/*
 * A serializable batch whose data field lists upload items, each holding only an upload id string.
 */
package app.network.api.uploads.model

import kotlinx.serialization.Serializable

@Serializable
class UploadBatch(
    val data: List<UploadItem>,
) {

    @Serializable
    class UploadItem(val uploadId: String)
}
