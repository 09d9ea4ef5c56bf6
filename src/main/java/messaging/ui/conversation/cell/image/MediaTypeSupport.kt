package messaging.ui.conversation.cell.image

import java.util.Locale

/** The media types an image cell shows as an image (those Android decodes); other media are shown as a file. */
object MediaTypeSupport {
    private val imageTypes = setOf("image/jpeg", "image/jpg", "image/png", "image/gif", "image/webp", "image/bmp", "image/heic", "image/heif")

    fun isSupported(mediaType: String?): Boolean = mediaType?.lowercase(Locale.US) in imageTypes
}
