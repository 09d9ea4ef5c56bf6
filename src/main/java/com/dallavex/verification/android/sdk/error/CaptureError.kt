package com.dallavex.verification.android.sdk.error

/** Why a face capture was rejected, as the face screens' analytics events report it. */
sealed class CaptureError {
    object NoFaceDetected : CaptureError()

    object MultipleFacesDetected : CaptureError()
}
