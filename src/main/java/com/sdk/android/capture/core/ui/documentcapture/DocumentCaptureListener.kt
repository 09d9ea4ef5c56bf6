/*
 * Listener added through the controller that receives analysis results and capture errors.
 */
package com.sdk.android.capture.core.ui.documentcapture

interface DocumentCaptureListener {

    fun onDocumentAnalysisResults(documentAnalysisResults: DocumentAnalysisResults)

    fun onOnfidoError(onfidoError: CaptureError)
}
