/*
 * Holds a single capture setting: a Boolean flag that defaults to true.
 */
package com.app.sdk.core.face.ui.capture.face

data class ImageCaptureConfig(
    val shouldUseDefaultJpegQuality: Boolean = true
)
