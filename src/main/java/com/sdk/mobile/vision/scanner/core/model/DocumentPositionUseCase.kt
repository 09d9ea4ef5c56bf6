package com.sdk.mobile.vision.scanner.core.model

import com.dallavex.android.sdk.internal.detector.rectangle.RectDetectionState

/** Tells where the document of a rectangle detection sits in the frame. */
abstract class DocumentPositionUseCase {
    internal abstract operator fun invoke(rectDetectionState: RectDetectionState): DocumentPosition
}
