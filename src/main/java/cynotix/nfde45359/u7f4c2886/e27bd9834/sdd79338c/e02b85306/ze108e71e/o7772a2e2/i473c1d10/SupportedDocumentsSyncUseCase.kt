/*
 * Fetches the remote supported-documents list only when document support rules are enabled and no
 * documents were preselected. In every other case it completes at once without a remote call.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.e02b85306.ze108e71e.o7772a2e2.i473c1d10

import io.reactivex.rxjava3.core.Completable
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.e02b85306.ze108e71e.ae163abd5.fc3113f62.RemoteSupportedDocumentsRepository

class SupportedDocumentsSyncUseCase(
    private val remoteSupportedDocumentsRepository: RemoteSupportedDocumentsRepository
) {
    operator fun invoke(
        hasPreselectedDocuments: Boolean,
        isDocumentSupportRulesEnabled: Boolean
    ): Completable {
        return if (isDocumentSupportRulesEnabled && !hasPreselectedDocuments) {
            remoteSupportedDocumentsRepository.fetchSupportedDocuments()
                .onErrorComplete()
        } else {
            Completable.complete()
        }
    }
}
