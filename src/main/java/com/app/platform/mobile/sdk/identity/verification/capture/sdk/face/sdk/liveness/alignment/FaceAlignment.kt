package com.app.platform.mobile.sdk.identity.verification.capture.sdk.face.sdk.liveness.alignment

/**
 * Offset and Size2 are separate branches, so a when over FaceAlignment must cover both.
 */
sealed interface FaceAlignment {
    sealed interface Offset : FaceAlignment {
        object Left : Offset
        object Right : Offset
        object Up : Offset
        object Down : Offset
    }

    sealed interface Size2 : FaceAlignment {
        object Valid : Size2
        object TooSmall : Size2
        object TooBig : Size2
    }
}
