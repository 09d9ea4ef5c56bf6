/*
 * Relays each file an RxJava stream emits to the owning view model's static onVideoFetched
 * handler, pairing it with that owner.
 */
package com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.guidance

import io.reactivex.rxjava3.functions.Consumer
import java.io.File

class FileConsumer(
    val owner: GuidanceVideoViewModelImpl
) : Consumer<File> {
    override fun accept(file: File) {
        GuidanceVideoViewModelImpl.onVideoFetched(owner, file)
    }
}
