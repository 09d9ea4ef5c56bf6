/*
 * RxJava Action that pairs a presenter with one PreviewFrame at construction and, on each run,
 * passes both to the companion onPreviewTarget, so the same frame is reused every time.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import io.reactivex.rxjava3.functions.Action

import com.privabex.android.sdk.capture.internal.camera.PreviewFrame

class OuterTargetAction(private val fragment: CapturePresenter, private val target: PreviewFrame) : Action {
    @Throws(Throwable::class)
    override fun run() {
        CapturePresenter.Companion.onPreviewTarget(this.fragment, this.target)
    }
}
