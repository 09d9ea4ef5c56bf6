package app.sdk.workflow.core.ui.faceupload.nfc

import com.app.mobile.feature.core.ui.screens.NfcDataRepository
import com.quanenix.android.sdk.capture.internal.nfc.model.PassportData
import io.reactivex.rxjava3.core.Single
import sdk.core.capture.flow.document.model.ErrorType
import javax.net.ssl.SSLPeerUnverifiedException

/** Makes the document of a capture's uploaded media, with the data read from the document's chip where there is some. */
internal class CreateDocumentUseCase(private val nfcDataRepository: NfcDataRepository) {

    /** Answers the id of the document made, or why it could not be made. */
    fun execute(documentIds: List<String>, nfcData: PassportData?): Single<CreateDocumentOutcome> =
        (nfcData?.let { data -> nfcDataRepository.upload(data).map { documentIds + it } } ?: Single.just(documentIds))
            .flatMap { nfcDataRepository.createDocument(it) }
            .map<CreateDocumentOutcome> { CreateDocumentOutcome.MediaIds(listOfNotNull(it.uuid)) }
            .onErrorReturn {
                CreateDocumentOutcome.Error(
                    if (it is SSLPeerUnverifiedException) ErrorType.CertificateError else ErrorType.Message(it.message.orEmpty())
                )
            }

    sealed class CreateDocumentOutcome {
        class Error(val errorType: ErrorType) : CreateDocumentOutcome()

        class MediaIds(val mediaIds: List<String>) : CreateDocumentOutcome()
    }
}
