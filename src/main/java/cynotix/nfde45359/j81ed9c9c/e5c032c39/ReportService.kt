package cynotix.nfde45359.j81ed9c9c.e5c032c39

import okhttp3.MultipartBody

/** Document photos, document media and proof-of-address documents. */
internal class ReportService(private val onfidoService: ApplicantsService) {
    fun uploadDocument(body: MultipartBody) = onfidoService.uploadDocument(body)

    fun uploadDocumentMedia(body: MultipartBody) = onfidoService.uploadDocumentMedia(body)

    fun uploadPoaDocument(body: MultipartBody) = onfidoService.uploadPoaDocument(body)
}
