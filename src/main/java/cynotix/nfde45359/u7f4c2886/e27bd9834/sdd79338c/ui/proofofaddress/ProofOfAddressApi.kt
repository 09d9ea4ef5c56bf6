/*
 * Declares a Retrofit GET endpoint that returns the proof-of-address supported countries as a
 * single list in an RxJava Single.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.proofofaddress

import io.reactivex.rxjava3.core.Single

import com.app.network.api.annotation.ApiVersion

import retrofit2.http.GET

interface ProofOfAddressApi {

    @ApiVersion(version = "v3.3")
    @GET("/report_types/proof_of_address/supported_countries")
    fun getSupportedCountries(): Single<List<SupportedCountry>>
}
