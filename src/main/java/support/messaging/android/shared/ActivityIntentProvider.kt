package support.messaging.android.shared

import android.app.Activity
import chat.messaging.android.internal.conversationscreen.attachment.AttachmentPicker

/** Which attachment pickers the device has an app for: the composer offers only those. */
class ActivityIntentProvider(private val activity: Activity) {
    fun isCameraSupported(): Boolean = AttachmentPicker.cameraIntent().resolveActivity(activity.packageManager) != null

    fun isGallerySupported(): Boolean = AttachmentPicker.fileIntent().resolveActivity(activity.packageManager) != null
}
