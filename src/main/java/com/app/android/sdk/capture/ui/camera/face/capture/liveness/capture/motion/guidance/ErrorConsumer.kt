/*
 * Forwards each error from an RxJava stream to the static onVideoFetchFailed handler of the owning
 * view model, passing the owner along.
 */
package com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.guidance

import io.reactivex.rxjava3.functions.Consumer

class ErrorConsumer(
    val owner: GuidanceVideoViewModelImpl
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        GuidanceVideoViewModelImpl.onVideoFetchFailed(owner, error)
    }
}
