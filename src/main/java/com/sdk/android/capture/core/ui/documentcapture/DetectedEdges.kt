/*
 * Wraps the detected edges in a Set, so no edge appears twice.
 */
package com.sdk.android.capture.core.ui.documentcapture

data class DetectedEdges(
    val detectedEdges: Set<DetectedEdge>
)
