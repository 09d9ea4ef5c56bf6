package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.document

import androidx.lifecycle.ViewModel
import com.app.sdk.flow.base.util.CountryCode
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p599e7ee7.ui.payload.SupportedDocumentsRepository

/** The document list of the selection screen: the supported documents of the chosen country. */
internal class SupportedDocumentsPresenter(
    private val supportedDocumentsRepository: SupportedDocumentsRepository,
) : ViewModel() {

    fun getFullListOfDocumentsToDisplay(countryCode: CountryCode): List<DocumentItem> =
        supportedDocumentsRepository.getSupportedDocuments(countryCode).map(::DocumentItem)
}
