package com.sdk.mobile.vision.scanner.core.model

/**
 * Either no hint, or a text hint given by its string resource ids.
 */
internal sealed class ScanHint {
    object NoHint : ScanHint()
    /**
     * Both fields hold string resource ids, not text.
     */
    data class TextHint(
        val mainTextResId: Int,
        val contentDescriptionResId: Int,
    ) : ScanHint()
}
