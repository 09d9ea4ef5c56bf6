/*
 * Adapts preview-frame delivery to an RxJava Consumer: each PreviewFrame passed to accept goes,
 * with the stored fragment, to CaptureFragment.onPreviewFrame.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import io.reactivex.rxjava3.functions.Consumer

import com.privabex.android.sdk.capture.internal.camera.PreviewFrame

class ResultConsumer(
    private val captureFragment: CaptureFragment
) : Consumer<PreviewFrame> {
    override fun accept(frame: PreviewFrame) {
        CaptureFragment.onPreviewFrame(captureFragment, frame)
    }
}
