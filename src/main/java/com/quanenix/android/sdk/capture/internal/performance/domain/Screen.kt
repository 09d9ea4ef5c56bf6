package com.quanenix.android.sdk.capture.internal.performance.domain

import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.FlowAction

/** The flow's screens whose loading is timed, from a navigation's start to the destination's first show. */
internal enum class Screen {
    SPLASH,
    WELCOME,
    DOCUMENT_TYPE_SELECTION,
    DOCUMENT_CAPTURE,
    PERMISSION_MANAGEMENT,
    FACE_SELFIE_INTRO,
    FACE_SELFIE_CAPTURE,
    FACE_VIDEO_CAPTURE;

    companion object {
        /** The screen a classic flow's step shows. */
        fun fromFlowAction(action: FlowAction): Screen = when (action) {
            FlowAction.WELCOME -> WELCOME
            FlowAction.CAPTURE_DOCUMENT -> DOCUMENT_CAPTURE
            FlowAction.INTRO_FACE_CAPTURE -> FACE_SELFIE_INTRO
            FlowAction.CAPTURE_FACE -> FACE_SELFIE_CAPTURE
            FlowAction.CAPTURE_LIVENESS -> FACE_VIDEO_CAPTURE
            else -> SPLASH
        }
    }
}
