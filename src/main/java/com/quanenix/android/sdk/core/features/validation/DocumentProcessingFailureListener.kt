/*
 * Adds to document result analysis a failure count property and a way to replace those counts.
 */
package com.quanenix.android.sdk.core.features.validation

interface DocumentProcessingFailureListener : DocumentProcessingListener {
    val documentProcessingFailureCounts: DocumentFailureCounts

    /**
     * Updates the document processing failure counts.
     */
    fun updateFailureCounts(failureCounts: DocumentFailureCounts)
}
