package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.e02b85306.ze108e71e.ae163abd5.fc3113f62

import app.feature.data.remote.model.IssuerBundle
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.util.CountryCode
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p599e7ee7.ui.payload.SupportedDocumentsRepository
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.upload.DocumentUploader
import io.reactivex.rxjava3.core.Completable

/**
 * The supported documents as the identity API lists them (its issuers' documents by country),
 * fetched once and kept; before the fetch nothing is supported.
 */
class RemoteSupportedDocumentsRepository internal constructor(
    private val documentUploader: DocumentUploader,
) : SupportedDocumentsRepository {

    @Volatile
    private var bundle: IssuerBundle? = null

    override fun fetchSupportedDocuments(): Completable =
        documentUploader.getSupportedDocuments().doOnSuccess { bundle = it }.ignoreElement()

    override fun getSupportedCountries(): List<CountryCode> =
        bundle?.docs.orEmpty().mapNotNull { countryOf(it.issuerCountry) }.distinct()

    override fun getSupportedDocuments(countryCode: CountryCode): List<DocumentType> =
        bundle?.docs.orEmpty()
            .filter { countryOf(it.issuerCountry) == countryCode }
            .mapNotNull { document -> DocumentType.values().firstOrNull { it.id == document.docType } }
            .distinct()

    // The API names a country by its alpha-3 code, or by an issuer whose alpha-2 code it lists.
    private fun countryOf(issuer: String): CountryCode? {
        val alpha2 = bundle?.issuers?.get(issuer)?.alpha2 ?: issuer
        return CountryCode.values().firstOrNull { it.name == alpha2 || it.alpha3 == issuer }
    }
}
