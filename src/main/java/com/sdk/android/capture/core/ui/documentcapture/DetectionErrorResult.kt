/*
 * Wraps an ErrorDetails value as a CaptureError, with identity-based equality.
 */
package com.sdk.android.capture.core.ui.documentcapture

class DetectionErrorResult(override val errorDetails: ErrorDetails) : CaptureError
