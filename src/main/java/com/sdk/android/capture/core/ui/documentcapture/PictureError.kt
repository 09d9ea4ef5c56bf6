/*
 * Wraps an ErrorDetails as the CaptureError variant for picture-taking failures.
 */
package com.sdk.android.capture.core.ui.documentcapture

class PictureError(
    override val errorDetails: ErrorDetails
) : CaptureError
