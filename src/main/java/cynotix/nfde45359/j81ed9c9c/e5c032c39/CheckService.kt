package cynotix.nfde45359.j81ed9c9c.e5c032c39

import app.feature.data.remote.model.DocumentMediaListPayload
import app.feature.data.remote.model.DocumentRequest

/** Documents made of uploaded media, their NFC properties and the supported document list. */
internal class CheckService(private val applicantsService: ApplicantsService) {
    fun createDocument(uuidList: List<String>) = applicantsService.createDocument(DocumentMediaListPayload.fromUuids(uuidList))

    fun getNfcProperties(documentIds: List<String>) = applicantsService.getNfcProperties(DocumentRequest(documentIds))

    fun getSupportedDocuments() = applicantsService.getSupportedDocuments()
}
