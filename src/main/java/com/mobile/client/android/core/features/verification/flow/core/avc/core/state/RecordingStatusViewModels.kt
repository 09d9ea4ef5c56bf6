package com.mobile.client.android.core.features.verification.flow.core.avc.core.state

/** Makes the recording screen's view models. */
internal object RecordingStatusViewModels {

    /** Makes the recording screen's view model for a video with or without sound. */
    fun interface ViewModelFactory {
        fun create(audioEnabled: Boolean): RecordingStatus
    }
}
