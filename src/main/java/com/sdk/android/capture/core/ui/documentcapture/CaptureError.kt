/*
 * Common error type whose implementations each expose their ErrorDetails to listeners.
 */
package com.sdk.android.capture.core.ui.documentcapture

interface CaptureError {

    val errorDetails: ErrorDetails
}
