/*
 * Declares a guidance video view model: observers read state as Loading, Ready with a video path
 * string, or Dismissed, while callers trigger fetching, loading, finishing and clearing.
 */
package com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.guidance

import io.reactivex.rxjava3.core.Observable

interface GuidanceVideoViewModel {
    sealed interface GuidanceVideoState {
        object Loading : GuidanceVideoState
        class Ready(val videoPath: String) : GuidanceVideoState
        object Dismissed : GuidanceVideoState
    }

    val state: Observable<GuidanceVideoState>

    fun fetchFlowVideo()

    /** The intro's video. */
    fun loadVideo()

    fun onVideoFinished()

    fun clear()
}
