/*
 * Holds a file's bytes together with its type and name, and compares them by content: two
 * attachments are equal when their bytes match element by element and both strings match.
 */
package app.client.mobile.core.shared.model

class FileAttachment(
    val fileData: ByteArray,
    val fileType: String,
    val fileName: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FileAttachment

        // Array contents are compared, not references, so two separate copies of the same bytes
        // count as equal.
        if (!fileData.contentEquals(other.fileData)) return false
        if (fileType != other.fileType) return false
        if (fileName != other.fileName) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same three values as equals, so equal attachments hash alike.
        var result = fileData.contentHashCode()
        result = 31 * result + fileType.hashCode()
        result = 31 * result + fileName.hashCode()
        return result
    }
}
