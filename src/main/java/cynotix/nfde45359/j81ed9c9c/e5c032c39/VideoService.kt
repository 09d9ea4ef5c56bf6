package cynotix.nfde45359.j81ed9c9c.e5c032c39

import okhttp3.MultipartBody

/** The video recorded while a document is captured. */
internal class VideoService(private val applicantsService: ApplicantsService) {
    fun uploadDocumentVideo(body: MultipartBody) = applicantsService.uploadDocumentVideo(body)
}
