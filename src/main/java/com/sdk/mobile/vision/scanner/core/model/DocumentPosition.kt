package com.sdk.mobile.vision.scanner.core.model

/** Where the detected document sits in the capture frame, as the accessibility guidance names it. */
sealed class DocumentPosition {
    object PositionOk : DocumentPosition()
    object NoDocument : DocumentPosition()
    object TooLow : DocumentPosition()
    object TooClose : DocumentPosition()
    object TooFar : DocumentPosition()
    object TooLeft : DocumentPosition()
    object TooRight : DocumentPosition()
    object TooHigh : DocumentPosition()
    object SlightlyLow : DocumentPosition()
    object SlightlyHigh : DocumentPosition()
}
