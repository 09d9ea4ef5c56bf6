package com.quanenix.android.sdk.capture.internal.performance.domain

/** The flow's screens whose loading is timed, from a navigation's start to the destination's first show. */
internal enum class Screen {
    SPLASH,
    WELCOME,
    DOCUMENT_TYPE_SELECTION,
    DOCUMENT_CAPTURE,
    PERMISSION_MANAGEMENT,
    FACE_SELFIE_INTRO,
    FACE_SELFIE_CAPTURE,
    FACE_VIDEO_CAPTURE
}
