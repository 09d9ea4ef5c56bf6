package com.app.platform.mobile.sdk.identity.verification.capture.sdk.face.sdk.liveness.alignment

/**
 * Unknown, Centered, Aligned, Title (the oval's prompt) and NoFaceDetected have no counterpart in
 * FaceAlignment; the others mirror its Offset and Size cases.
 */
sealed interface AlignmentState {
    object Unknown : AlignmentState
    object Valid : AlignmentState
    object TooSmall : AlignmentState
    object TooBig : AlignmentState
    object Left : AlignmentState
    object Right : AlignmentState
    object Up : AlignmentState
    object Down : AlignmentState
    object Centered : AlignmentState
    object Aligned : AlignmentState
    object Title : AlignmentState
    object NoFaceDetected : AlignmentState
}
