package com.sdk.android.capture.core.ui.documentcapture

/** A side of the document whose edge was found in the frame. */
enum class DetectedEdge { LEFT, TOP, RIGHT, BOTTOM }

typealias DocumentAnalysisResults = AnalysisResult

typealias MrzDetection = MrzDetectionResult

typealias AutoCaptureResult = CapturedFrame
