/*
 * Forwards each RecordingStatus.StatusUpdate emitted by an RxJava stream to
 * CameraRecordFragment.handleStatusUpdate, using the fragment held at construction.
 */
package com.mobile.client.android.core.features.verification.flow.core.avc.core.camera

import io.reactivex.rxjava3.functions.Consumer
import com.mobile.client.android.core.features.verification.flow.core.avc.core.state.RecordingStatus

class StatusConsumer(
    private val fragment: CameraRecordFragment
) : Consumer<RecordingStatus.StatusUpdate> {
    override fun accept(statusUpdate: RecordingStatus.StatusUpdate) {
        CameraRecordFragment.handleStatusUpdate(fragment, statusUpdate)
    }
}
