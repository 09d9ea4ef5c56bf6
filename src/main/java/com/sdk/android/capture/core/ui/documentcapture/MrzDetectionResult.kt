/*
 * Reports only whether an MRZ was detected, with no further data.
 */
package com.sdk.android.capture.core.ui.documentcapture

data class MrzDetectionResult(
    val detectedMRZ: Boolean
)
