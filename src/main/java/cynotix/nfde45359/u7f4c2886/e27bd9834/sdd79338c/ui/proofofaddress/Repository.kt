/*
 * Passes proof-of-address requests straight through, sending country lookups to ProofOfAddressApi
 * and document uploads to DocumentUploader, without caching or changing the results.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.proofofaddress

import io.reactivex.rxjava3.core.Single

import app.feature.data.remote.model.ApplicantDocument
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.upload.DocumentUploader
import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker

@TrackingMarker
internal open class Repository(private val proofOfAddressApi: ProofOfAddressApi, private val onfidoApiService: DocumentUploader) {

    /**
     * Returns the Retrofit Single unchanged, so the request is sent only when a caller subscribes.
     */
    internal open fun getPoaSupportedCountries(): Single<List<SupportedCountry>> = proofOfAddressApi.getSupportedCountries()

    internal open fun uploadPoaDocument(uploadParams: DocumentUploader.PoaUploadParams): Single<ApplicantDocument> {
        return onfidoApiService.uploadPoaDocument(uploadParams)
    }
}
