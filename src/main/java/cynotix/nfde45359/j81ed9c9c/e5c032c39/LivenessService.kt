package cynotix.nfde45359.j81ed9c9c.e5c032c39

import okhttp3.MultipartBody

/** The live video challenges and the live photo upload. */
internal class LivenessService(private val onfidoService: ApplicantsService) {
    fun getLiveVideoChallenges() = onfidoService.getLiveVideoChallenges()

    fun uploadLivePhoto(body: MultipartBody) = onfidoService.uploadLivePhoto(body)
}
