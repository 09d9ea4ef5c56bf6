package com.app.mobile.sdk.workflow.internal.workflow.documents.store

import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.util.CountryCode

/** Keeps the running workflow task's supported documents in memory (one store for the SDK's graph). */
class WorkflowSupportedDocumentsRepository : WorkflowSupportedDocumentsStore {
    @Volatile
    private var documents: Map<CountryCode, List<DocumentType>> = emptyMap()

    override fun update(supportedDocuments: Map<CountryCode, List<DocumentType>>) {
        documents = supportedDocuments
    }

    override fun supportedDocuments(): Map<CountryCode, List<DocumentType>> = documents
}
