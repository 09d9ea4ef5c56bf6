/*
 * Forwards each AlignmentState emitted by an RxJava stream to
 * CameraRecordFragment.handleRecordingEvent, using the fragment captured at construction.
 */
package com.mobile.client.android.core.features.verification.flow.core.avc.core.camera

import io.reactivex.rxjava3.functions.Consumer
import com.app.platform.mobile.sdk.identity.verification.capture.sdk.face.sdk.liveness.alignment.AlignmentState

class EventConsumer(
    private val fragment: CameraRecordFragment
) : Consumer<AlignmentState> {
    override fun accept(alignmentState: AlignmentState) {
        CameraRecordFragment.handleRecordingEvent(fragment, alignmentState)
    }
}
