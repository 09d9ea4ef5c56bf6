package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui

import app.feature.data.remote.model.DocumentMediaResponse
import com.app.mobile.feature.core.ui.screens.NfcDataRepository
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.util.plusAssign
import com.quanenix.android.sdk.capture.internal.nfc.model.PassportData
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import sdk.core.capture.flow.document.model.ErrorType
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.NfcFlowType
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * The classic flow's NFC uploads: sends the chip's data, then creates the document from its media, and tells the
 * [callback] on [ui] (work runs on [io]).
 */
internal class NfcDataService(
    private val nfcDataRepository: NfcDataRepository,
    private val callback: DocumentUploadListener,
    private val io: Scheduler,
    private val ui: Scheduler,
) {
    private val disposables = CompositeDisposable()

    /** The upload or creation that [stop] cancelled before its answer came, which [start] sends again. */
    private var cancelled: (() -> Unit)? = null

    fun uploadBinary(passportData: PassportData, documentType: DocumentType?, nfcFlowType: NfcFlowType) {
        disposables += nfcDataRepository.upload(passportData)
            .subscribeOn(io)
            .observeOn(ui)
            .doOnDispose { cancelled = { uploadBinary(passportData, documentType, nfcFlowType) } }
            .subscribe({ callback.onDataUploaded(DocumentMediaResponse(it), nfcFlowType) }, ::onError)
    }

    fun createDocument(documentIds: List<String>) {
        disposables += nfcDataRepository.createDocument(documentIds)
            .subscribeOn(io)
            .observeOn(ui)
            .doOnDispose { cancelled = { createDocument(documentIds) } }
            .subscribe(callback::onDocumentCreated, ::onError)
    }

    fun stop() = disposables.clear()

    fun start() = cancelled?.also { cancelled = null }?.invoke()

    private fun onError(error: Throwable) = callback.onError(
        if (error is SSLPeerUnverifiedException) ErrorType.CertificateError else ErrorType.Message(error.message.orEmpty())
    )
}
