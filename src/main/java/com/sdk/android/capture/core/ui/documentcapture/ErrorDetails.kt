/*
 * Carries an error message plus an optional cause, which may be null.
 */
package com.sdk.android.capture.core.ui.documentcapture

class ErrorDetails(
    val message: String,
    val cause: Throwable?
)
