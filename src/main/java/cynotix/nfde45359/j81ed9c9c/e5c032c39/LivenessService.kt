package cynotix.nfde45359.j81ed9c9c.e5c032c39

import okhttp3.MultipartBody

/** The live video challenges and the live photo upload. */
internal class LivenessService(private val applicantsService: ApplicantsService) {
    fun getLiveVideoChallenges() = applicantsService.getLiveVideoChallenges()

    fun uploadLivePhoto(body: MultipartBody) = applicantsService.uploadLivePhoto(body)
}
