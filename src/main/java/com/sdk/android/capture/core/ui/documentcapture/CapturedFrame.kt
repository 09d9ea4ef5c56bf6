/*
 * Holds one captured frame: its size, its analysis result and its JPEG bytes.
 */
package com.sdk.android.capture.core.ui.documentcapture

import app.crypto.e5af144c2

class CapturedFrame(
    val width: Int,
    val height: Int,
    val analysisResults: AnalysisResult,
    val capturedFrameJpeg: ByteArray
) {
    /**
     * Compares the JPEG bytes by content rather than by reference, so separate arrays holding the
     * same image still compare equal.
     */
    override fun equals(other: Any?) =
        (this === other) || (this.javaClass == other?.javaClass && width == (other as CapturedFrame).width && height == other.height && analysisResults == other.analysisResults && capturedFrameJpeg.contentEquals(other.capturedFrameJpeg))

    /**
     * Uses contentHashCode so that the hash agrees with the content-based equals.
     */
    override fun hashCode() =
        (((31 * width + height) * 31 + analysisResults.hashCode()) * 31 + capturedFrameJpeg.contentHashCode())

    override fun toString() = (
        e5af144c2.o674f5fb7("9706") + width +
            e5af144c2.o674f5fb7("9707") + height +
            e5af144c2.o674f5fb7("9708") + analysisResults +
            e5af144c2.o674f5fb7("9709") + capturedFrameJpeg.contentToString() +
            e5af144c2.o674f5fb7("9711")
        ).trimMargin()
}
