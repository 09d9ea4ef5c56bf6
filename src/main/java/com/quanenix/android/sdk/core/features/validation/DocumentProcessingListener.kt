/*
 * Callback for receiving document processing results for analysis.
 */
package com.quanenix.android.sdk.core.features.validation

interface DocumentProcessingListener {
    fun analyzeDocumentProcessingResults(results: ProcessingResults)
}
