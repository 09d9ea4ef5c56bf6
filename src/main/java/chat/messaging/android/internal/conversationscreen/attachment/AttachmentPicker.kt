package chat.messaging.android.internal.conversationscreen.attachment

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import chat.ui.core.common.model.SharedFile

/**
 * Starts the device's camera or file picker for the conversation's attachments and reads the files they hand back
 * (name, size and type from the content resolver of the activity that started the pick).
 */
internal object AttachmentPicker {
    private var resolver: ContentResolver? = null

    fun cameraIntent() = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

    fun fileIntent() = Intent(Intent.ACTION_GET_CONTENT)
        .setType("*/*")
        .addCategory(Intent.CATEGORY_OPENABLE)
        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)

    fun takeCameraImage(activity: Activity, requestCode: Int) = start(activity, cameraIntent(), requestCode)

    fun getFile(activity: Activity, requestCode: Int) = start(activity, fileIntent(), requestCode)

    private fun start(activity: Activity, intent: Intent, requestCode: Int) {
        resolver = activity.contentResolver
        activity.startActivityForResult(intent, requestCode)
    }

    /** The files of a picker's result: its clip's items, else its data URI; none without a result. */
    fun getAttachmentFilesFromResultIntent(data: Intent?): List<SharedFile> {
        val resolver = resolver ?: return emptyList()
        val clip = data?.clipData
        val uris = if (clip != null) (0 until clip.itemCount).map { clip.getItemAt(it).uri } else listOfNotNull(data?.data)
        return uris.map { uri -> file(resolver, uri) }
    }

    private fun file(resolver: ContentResolver, uri: Uri): SharedFile {
        var name = uri.lastPathSegment.orEmpty()
        var size = 0L
        resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)?.use {
            if (it.moveToFirst()) {
                name = it.getString(0) ?: name
                size = it.getLong(1)
            }
        }
        return SharedFile(uri.toString(), name, size, resolver.getType(uri) ?: "application/octet-stream")
    }
}
