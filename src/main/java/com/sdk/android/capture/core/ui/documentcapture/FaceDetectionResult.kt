/*
 * Single face-found flag. hashCode maps true to 1 and false to 0, which stays consistent with
 * equals.
 */
package com.sdk.android.capture.core.ui.documentcapture

import app.crypto.StringDecoder

data class FaceDetectionResult(val detectedFace: Boolean) {
    override fun hashCode(): Int = if (detectedFace) 1 else 0

    override fun toString(): String = "${StringDecoder.decode("9824")}$detectedFace)"
}
