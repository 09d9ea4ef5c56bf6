package com.app.mobile.sdk.workflow.internal.workflow.documents.store

import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.util.CountryCode
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p599e7ee7.ui.payload.SupportedDocumentsRepository
import io.reactivex.rxjava3.core.Completable

/**
 * Keeps the running workflow task's supported documents in memory (one store for the SDK's graph);
 * in a workflow run the document selection lists them.
 */
class WorkflowSupportedDocumentsRepository : WorkflowSupportedDocumentsStore, SupportedDocumentsRepository {
    @Volatile
    private var documents: Map<CountryCode, List<DocumentType>> = emptyMap()

    override fun update(supportedDocuments: Map<CountryCode, List<DocumentType>>) {
        documents = supportedDocuments
    }

    override fun supportedDocuments(): Map<CountryCode, List<DocumentType>> = documents

    /** The task has set them already. */
    override fun fetchSupportedDocuments(): Completable = Completable.complete()

    override fun getSupportedCountries(): List<CountryCode> = documents.keys.toList()

    override fun getSupportedDocuments(countryCode: CountryCode): List<DocumentType> = documents[countryCode].orEmpty()
}
