/*
 * Contract the host activity implements: it supplies the captured frame and receives upload and
 * retake clicks from PhotoFragment.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.injection

import com.privabex.android.sdk.capture.internal.camera.PreviewFrame

/**
 * Implement this on the parent activity.
 */
interface SelfieFragmentContainer {
    val previewImage: PreviewFrame?
    fun onUploadSelfieButtonClick()
    fun onRetakeSelfieButtonClick()
}
