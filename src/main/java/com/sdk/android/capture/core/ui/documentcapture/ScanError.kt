/*
 * Wraps an ErrorDetails as the CaptureError variant for scan failures.
 */
package com.sdk.android.capture.core.ui.documentcapture

class ScanError(
    override val errorDetails: ErrorDetails
) : CaptureError
