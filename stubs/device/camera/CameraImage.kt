/*
 * What the stand-in cameras "see": the image file named by the system property `identity.camera.image`
 * (set by the start command or a test). It is read again when the file or the property changes, so a
 * test can change the scene while a camera runs (a head that turns). A stand-in camera that shows its
 * frames on a preview says so here: Robolectric draws no camera surface, so a frame read back from that
 * preview is blank, and the face-detection stand-in then looks at the frame the camera shows.
 */
package device.camera

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

object CameraImage {
    const val PROPERTY = "identity.camera.image"

    private var cached: Triple<String, Long, Bitmap>? = null

    /** Whether a stand-in camera is showing its frames on a preview. */
    @Volatile
    var onPreview = false

    /** The image now in front of the camera, null when none is named or it can't be read. */
    @Synchronized
    fun read(): Bitmap? {
        val path = System.getProperty(PROPERTY) ?: return null
        val modified = File(path).lastModified()
        cached?.let { (cachedPath, cachedModified, bitmap) -> if (cachedPath == path && cachedModified == modified) return bitmap }
        val file = File(path).takeIf { it.isFile } ?: return null
        val bytes = file.readBytes()
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
        cached = Triple(path, modified, bitmap)
        return bitmap
    }

    /** The frame a started camera shows on its preview, null while none runs. */
    fun previewFrame(): Bitmap? = if (onPreview) read() else null
}
