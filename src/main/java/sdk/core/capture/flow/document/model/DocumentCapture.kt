/*
 * Holds one captured document's front and back descriptors, NFC media id, type and video reference
 * as a mutable, Java-serializable record.
 */
package sdk.core.capture.flow.document.model

import java.io.Serializable
import com.app.sdk.flow.base.DocumentType

data class DocumentCapture(
    var front: DocumentDescriptor? = null,
    var back: DocumentDescriptor? = null,
    var nfcMediaUUID: String? = null,
    var type: DocumentType? = null,
    var video: VideoReference? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
