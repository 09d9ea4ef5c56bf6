/*
 * Retrofit endpoints that read an applicant's consents, update them and patch its location, all
 * keyed by the applicant id in the path and tagged with API version v3.3.
 */
package app.sdk.core.presentation.flow.ui.consent.data

import com.app.network.api.annotation.ApiVersion
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path

interface ApplicantConsentApi {

    @GET("/applicants/{uuid}/consents")
    @ApiVersion(version = "v3.3")
    fun getConsents(@Path("uuid") applicantId: String): Single<List<ConsentItem>>

    /**
     * The body is the list of consent changes; the call completes without returning response data.
     */
    @PATCH("/applicants/{uuid}/consents")
    @ApiVersion(version = "v3.3")
    fun changeApplicantConsents(
        @Path("uuid") applicantId: String,
        @Body consents: List<ConsentRequest>,
    ): Completable

    /**
     * Sends no body, only the id in the path.
     */
    @PATCH("/applicants/{uuid}/location")
    @ApiVersion(version = "v3.3")
    fun patchApplicantLocation(@Path("uuid") applicantId: String): Completable
}
