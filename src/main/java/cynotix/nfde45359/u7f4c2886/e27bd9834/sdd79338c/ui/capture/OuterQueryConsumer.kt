package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import io.reactivex.rxjava3.functions.Consumer

import com.dallavex.sdk.mobile.core.camera.processing.ProcessingResults

/**
 * Binds one camera frame, so every ProcessingResults emission is paired with that same frame in
 * onQuery.
 */
class OuterQueryConsumer(
    private val fragment: CaptureFragment2,
    private val frame: CameraFrame
) : Consumer<ProcessingResults> {
    @Throws(Throwable::class)
    override fun accept(results: ProcessingResults) {
        CaptureFragment2.Companion.onQuery(this.fragment, this.frame, results)
    }
}
