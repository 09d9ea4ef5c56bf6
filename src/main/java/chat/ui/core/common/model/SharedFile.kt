package chat.ui.core.common.model

/** A file the user attaches: its content URI, name, size in bytes and MIME type. */
data class SharedFile(val uri: String, val name: String, val size: Long, val mimeType: String)
