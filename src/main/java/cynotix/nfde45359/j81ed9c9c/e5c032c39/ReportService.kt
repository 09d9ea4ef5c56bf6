package cynotix.nfde45359.j81ed9c9c.e5c032c39

import okhttp3.MultipartBody

/** Document photos, document media and proof-of-address documents. */
internal class ReportService(private val applicantsService: ApplicantsService) {
    fun uploadDocument(body: MultipartBody) = applicantsService.uploadDocument(body)

    fun uploadDocumentMedia(body: MultipartBody) = applicantsService.uploadDocumentMedia(body)

    fun uploadPoaDocument(body: MultipartBody) = applicantsService.uploadPoaDocument(body)
}
