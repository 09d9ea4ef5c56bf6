package com.app.mobile.sdk.workflow.internal.workflow.documents.store

import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.util.CountryCode

/** The documents the running workflow task accepts, by issuing country: the task sets them, the document selection reads them. */
interface WorkflowSupportedDocumentsStore {
    fun update(supportedDocuments: Map<CountryCode, List<DocumentType>>)

    fun supportedDocuments(): Map<CountryCode, List<DocumentType>>
}
