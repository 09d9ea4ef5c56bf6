package com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.guidance

/** Which guidance video a screen plays: the one shown while recording, or the intro's in either theme. */
enum class VideoLocation {
    IN_FLOW,
    INTRO_DARK,
    INTRO,
}
