package com.app.platform.mobile.sdk.identity.verification.capture.sdk.face.sdk.liveness.alignment

/**
 * Offset and Size are separate branches, so a when over FaceAlignment must cover both.
 */
sealed interface FaceAlignment {
    sealed interface Offset : FaceAlignment {
        object Left : Offset
        object Right : Offset
        object Up : Offset
        object Down : Offset
    }

    sealed interface Size : FaceAlignment {
        object Normal : Size
        object TooSmall : Size
        object TooBig : Size
    }
}
