package com.example.mobile.sdk.core.ui.nfc.state

import android.nfc.Tag
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.R
import com.app.sdk.flow.base.util.CountryCode
import com.app.sdk.flow.base.util.TimeProvider
import com.app.sdk.flow.base.util.plusAssign
import com.dallavex.android.sdk.core.ui.nfc.scan.ScanPrompt
import com.elvevo.terminal.sdk.nfc.module.NfcModule
import com.quanenix.android.sdk.capture.internal.nfc.DefaultProgressListener
import com.quanenix.android.sdk.capture.internal.nfc.DisplayMessage
import com.quanenix.android.sdk.capture.internal.nfc.NfcInteractor
import com.quanenix.android.sdk.capture.internal.nfc.NfcTimeouts
import com.quanenix.android.sdk.capture.internal.nfc.ResultMarker
import com.quanenix.android.sdk.capture.internal.nfc.ScanProgress
import com.quanenix.android.sdk.capture.internal.nfc.model.BacCredentials
import com.quanenix.android.sdk.capture.internal.nfc.model.PassportData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.NfcFlowType
import java.util.concurrent.TimeUnit

/**
 * The NFC screen's logic: its prompt (scan, or turn NFC on), and the scan of the chip once a tag is discovered.
 * Scan states: [Done] (the dialog waits for the document), [Progress], [NfcFlowStarted] (read, shown as success),
 * [NfcFlow] (the data, after the success view has shown), [Idle] (read interrupted: hold the document again),
 * [FlowIdle] (too many interruptions), [FlowError] (the chip refused the access key).
 */
class NfcPresenter internal constructor(
    private val nfcInteractor: NfcInteractor,
    private val nfcTimeouts: NfcTimeouts,
    private val timeProvider: TimeProvider,
    private val documentType: DocumentType,
    private val countryCode: CountryCode?,
    private val nfcFlowType: NfcFlowType,
    private val bacCredentials: BacCredentials,
    private val aaChallenge: ByteArray,
    private val nfcOptions: NfcModule.Option
) {
    interface NfcPresenterFactory {
        fun create(
            documentType: DocumentType,
            countryCode: CountryCode?,
            nfcFlowType: NfcFlowType,
            bacCredentials: BacCredentials,
            challenge: ByteArray,
            nfcOptions: NfcModule.Option
        ): NfcPresenter
    }

    private val scanState = PublishSubject.create<ViewState>()
    private val promptUpdates = PublishSubject.create<ScanPrompt>()
    private val disposables = CompositeDisposable()
    private var read: Disposable? = null
    private var countdown: Disposable? = null
    private var tag: Tag? = null
    private var canNumber: Number? = null
    private var scanStartedAt = 0L
    private var interruptions = 0

    /** A skip is offered unless the configuration makes the chip scan required. */
    private val skippable get() = nfcOptions !is NfcModule.Option.Active

    fun getInstructionVideoPath(): String = INSTRUCTION_VIDEO_ROOT + documentType.name.lowercase() + ".mp4"

    fun getNfcInstructions(): List<Int> =
        if (documentType == DocumentType.PASSPORT) {
            listOf(R.string.nfc_instruction_passport_open, R.string.nfc_instruction_place_phone, R.string.nfc_instruction_hold_still)
        } else {
            listOf(R.string.nfc_instruction_card_flat, R.string.nfc_instruction_place_phone, R.string.nfc_instruction_hold_still)
        }

    fun getViewState(): Observable<ScanPrompt> =
        promptUpdates.startWith(Observable.fromCallable { prompt() })

    fun getScanState(): Observable<ViewState> = scanState

    fun onNfcScanClicked() {
        if (!nfcInteractor.isNfcEnabled()) {
            promptUpdates.onNext(prompt())
            return
        }
        scanState.onNext(Done)
        countdown?.dispose()
        countdown = Observable.timer(nfcTimeouts.nfcScanDelayMs(), TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe(NfcPresenterOnCountdown(this), NfcPresenterOnError(this))
    }

    /** Called from the reader's thread; the scan runs from the main thread. */
    fun onNfcTagDetected(tag: Tag, canNumber: Number?) {
        disposables += AndroidSchedulers.mainThread().scheduleDirect { startRead(tag, canNumber) }
    }

    fun nfcScanDialogDismissed() {
        countdown?.dispose()
        read?.dispose()
        read = null
    }

    fun onClean() {
        nfcScanDialogDismissed()
        disposables.clear()
    }

    private fun prompt(): ScanPrompt =
        if (nfcInteractor.isNfcEnabled()) ScanPrompt.scan(documentType, skippable) else ScanPrompt.enableNfc(skippable)

    private fun startRead(tag: Tag, canNumber: Number?) {
        if (read != null) return
        countdown?.dispose()
        this.tag = tag
        this.canNumber = canNumber
        read = Observable.defer { NfcPresenterBuildFlow(this).call() as Observable<*> }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread(), true)
            .doOnSubscribe(NfcPresenterOnSubscribe(this))
            .subscribe(NfcPresenterOnResult(this), NfcPresenterOnStreamError(this), NfcPresenterOnComplete(this))
    }

    private fun readFlow(): Observable<ResultMarker> =
        nfcInteractor.readNfcTag(bacCredentials, aaChallenge, tag!!, canNumber)

    private fun readStarted() {
        scanStartedAt = timeProvider.getCurrentTimestamp()
    }

    private fun result(marker: ResultMarker) {
        when (marker) {
            DefaultProgressListener -> scanState.onNext(Progress())
            is ScanProgress -> scanState.onNext(Progress(marker.progress))
            // The chip refused the key made from the document's number and dates.
            is DisplayMessage -> scanState.onNext(FlowError(marker.message))
            is NfcInteractor.PassportRead -> {
                scanState.onNext(NfcFlowStarted(nfcFlowType, timeProvider.getCurrentTimestamp() - scanStartedAt))
                // The success view shows for a while before the data is handed on.
                disposables += Observable.timer(nfcTimeouts.successScanTimeoutMs(), TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(NfcPresenterOnTick(this, marker.data, nfcFlowType), NfcPresenterOnFlowError(this))
            }
        }
    }

    /** The tag was lost or the exchange failed: hold the document again, up to the retry count. */
    private fun streamError() {
        read = null
        interruptions++
        scanState.onNext(if (interruptions >= nfcTimeouts.nfcScanRetryCount()) FlowIdle else Idle)
    }

    private fun readComplete() {
        read = null
    }

    /** No document came near the reader in time after the scan started. */
    private fun countdownEnded() {
        if (read == null) scanState.onNext(Idle)
    }

    private fun tick(passportData: PassportData?, flowType: NfcFlowType) {
        scanState.onNext(if (passportData != null) NfcFlow(passportData, flowType) else FlowIdle)
    }

    private fun failed(error: Throwable) {
        scanState.onNext(error.message?.let { FlowError(it) } ?: FlowError())
    }

    companion object {
        private const val INSTRUCTION_VIDEO_ROOT = "file:///android_asset/nfc/"

        internal fun buildFlow(presenter: NfcPresenter): Observable<*> = presenter.readFlow()

        internal fun onSubscribe(presenter: NfcPresenter, disposable: Disposable) = presenter.readStarted()

        internal fun onResult(presenter: NfcPresenter, marker: ResultMarker) = presenter.result(marker)

        internal fun onStreamError(presenter: NfcPresenter, error: Throwable) = presenter.streamError()

        internal fun onComplete(presenter: NfcPresenter) = presenter.readComplete()

        internal fun onCountdown(presenter: NfcPresenter, tick: Long) = presenter.countdownEnded()

        internal fun onTick(presenter: NfcPresenter, passportData: PassportData?, flowType: NfcFlowType, tick: Long) =
            presenter.tick(passportData, flowType)

        internal fun onError(presenter: NfcPresenter, error: Throwable) = presenter.failed(error)

        internal fun onFlowError(presenter: NfcPresenter, error: Throwable) = presenter.failed(error)
    }
}
