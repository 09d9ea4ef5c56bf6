/*
 * Closed set of three capture outcomes: a media file, a plain file, or a file paired with
 * DocumentMetadata. Each variant compares by value, using FileAttachment's own equals and, for the
 * third variant, the metadata as well.
 */
package app.client.mobile.core.shared.model

sealed interface MediaCaptureResult {
    class CapturedMedia(val fileData: FileAttachment) : MediaCaptureResult {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as CapturedMedia
            if (fileData != other.fileData) return false
            return true
        }

        override fun hashCode(): Int = fileData.hashCode()
    }

    class CapturedFile(val fileData: FileAttachment) : MediaCaptureResult {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The class check means a CapturedFile never equals a CapturedMedia holding the same
            // fileData, even though their hashCodes match.
            if (javaClass != other?.javaClass) return false
            other as CapturedFile
            if (fileData != other.fileData) return false
            return true
        }

        override fun hashCode(): Int = fileData.hashCode()
    }

    class CapturedFileWithMetadata(
        val fileData: FileAttachment,
        val documentMetadata: DocumentMetadata
    ) : MediaCaptureResult {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as CapturedFileWithMetadata
            if (fileData != other.fileData) return false
            if (documentMetadata != other.documentMetadata) return false
            return true
        }

        /**
         * Hashes as the fileData hash times 31 plus the metadata hash, which matches the two-field
         * equals.
         */
        override fun hashCode(): Int = fileData.hashCode() * 31 + documentMetadata.hashCode()
    }
}
