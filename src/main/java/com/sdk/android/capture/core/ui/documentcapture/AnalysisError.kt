/*
 * Wraps an ErrorDetails as the CaptureError variant for analysis failures.
 */
package com.sdk.android.capture.core.ui.documentcapture

class AnalysisError(
    override val errorDetails: ErrorDetails
) : CaptureError
