package com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller

import javax.inject.Provider
import com.quanenix.android.capture.sdk.features.face.detection.sdk.camera.sdk.presentation.preview.FaceAnalyzer

/** Picks the recording screen's face detector: ML Kit's where it can be used, else the on-device TensorFlow Lite one. */
internal class MotionFaceDetectorFactory(
    private val mlKitFaceDetector: Provider<out FaceAnalyzer>,
    private val tfliteFaceDetector: Provider<out FaceAnalyzer>,
) {
    fun create(shouldUseMLKit: Boolean): FaceAnalyzer =
        if (shouldUseMLKit) mlKitFaceDetector.get() else tfliteFaceDetector.get()
}
