package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p599e7ee7.ui.payload

import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.util.CountryCode
import io.reactivex.rxjava3.core.Completable

/** The documents that can be captured, by issuing country: what the selection screens list. */
interface SupportedDocumentsRepository {

    /** Makes the list readable; fails when it can't be had (a repository that fetches it couldn't). */
    fun fetchSupportedDocuments(): Completable

    /** The countries that issue at least one supported document. */
    fun getSupportedCountries(): List<CountryCode>

    /** The supported types of document that [countryCode] issues; empty for a country with none. */
    fun getSupportedDocuments(countryCode: CountryCode): List<DocumentType>
}
