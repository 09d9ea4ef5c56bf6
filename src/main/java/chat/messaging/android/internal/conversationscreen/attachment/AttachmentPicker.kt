package chat.messaging.android.internal.conversationscreen.attachment

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import chat.ui.core.common.model.SharedFile
import java.io.File

/**
 * Starts the device's camera or file picker for the conversation's attachments and reads the files they hand back
 * (name, size and type from the content resolver of the activity that started the pick). The camera writes its
 * photo to a file of the app's cache that it is given.
 */
internal object AttachmentPicker {
    private var resolver: ContentResolver? = null
    private var cameraOutput: Uri? = null

    fun cameraIntent() = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

    fun fileIntent() = Intent(Intent.ACTION_GET_CONTENT)
        .setType("*/*")
        .addCategory(Intent.CATEGORY_OPENABLE)
        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)

    /**
     * An app that asks for the camera permission may start the camera only while it holds it: without it, the
     * permission is asked for (with [requestCode]) instead, and the caller takes the photo once it is granted.
     */
    fun takeCameraImage(activity: Activity, requestCode: Int) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED &&
            activity.packageManager.getPackageInfo(activity.packageName, PackageManager.GET_PERMISSIONS)
                .requestedPermissions.orEmpty().contains(Manifest.permission.CAMERA)
        ) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), requestCode)
            return
        }
        val photo = File.createTempFile("photo", ".jpg", File(activity.cacheDir, "attachments").apply { mkdirs() })
        val output = FileProvider.getUriForFile(activity, activity.packageName + ".attachments", photo)
        start(activity, cameraIntent().putExtra(MediaStore.EXTRA_OUTPUT, output).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), requestCode, output)
    }

    fun getFile(activity: Activity, requestCode: Int) = start(activity, fileIntent(), requestCode, null)

    private fun start(activity: Activity, intent: Intent, requestCode: Int, output: Uri?) {
        resolver = activity.contentResolver
        cameraOutput = output
        activity.startActivityForResult(intent, requestCode)
    }

    /** The files of a picker's result: its clip's items, else its data URI, else the camera's photo; none without a result. */
    fun getAttachmentFilesFromResultIntent(data: Intent?): List<SharedFile> {
        val resolver = resolver ?: return emptyList()
        val clip = data?.clipData
        val uris = if (clip != null) (0 until clip.itemCount).map { clip.getItemAt(it).uri } else listOfNotNull(data?.data ?: cameraOutput)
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
