package com.sdk.mobile.vision.scanner.core.model

/** What the accessibility capture hands the screen: a guidance text to show and announce, or the signal to take the picture. */
sealed class AccessibilityCaptureResult {
    /** Both fields hold string resource ids: the guidance shown and the one announced. */
    data class TextHint(val guidanceResId: Int, val accessibilityResId: Int) : AccessibilityCaptureResult()

    object AutoCapture : AccessibilityCaptureResult()
}
