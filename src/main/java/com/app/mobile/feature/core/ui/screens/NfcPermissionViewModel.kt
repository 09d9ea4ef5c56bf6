package com.app.mobile.feature.core.ui.screens

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.util.CountryCode
import com.dallavex.android.sdk.core.ui.screens.nfc.NfcProperties
import com.elvevo.terminal.sdk.nfc.module.NfcModule
import com.quanenix.android.sdk.capture.internal.nfc.model.BacCredentials
import com.quanenix.android.sdk.capture.internal.nfc.model.PassportData
import com.renriria.android.sdk.capture.core.analytics.tracking.tracker.AnalyticsTracker
import com.sdk.android.client.core.internal.tracking.analytics.trackers.NfcAnalyticsTracker
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.NfcFlowType

/**
 * The NFC step's state, shared by its host ([DocumentCreationState]) and its scan screen (`NfcScreen`): the chip's
 * access key from the document's NFC properties, the step's tracking, and what the step ends with ([outcome]: the
 * document with the data read from its chip, the document without it, or leaving the step).
 */
internal class NfcPermissionViewModel(
    handle: SavedStateHandle,
    private val nfcTracker: NfcAnalyticsTracker,
    private val screenTracker: AnalyticsTracker,
) : ViewModel() {

    fun interface Factory {
        fun create(handle: SavedStateHandle): NfcPermissionViewModel
    }

    private val documentType: DocumentType? = handle.get(DocumentCreationState.DOCUMENT_TYPE)
    private val countryCode: CountryCode? = handle.get(DocumentCreationState.COUNTRY_CODE)
    private val nfcProperties: NfcProperties? = handle.get(DocumentCreationState.NFC_PROPERTIES)
    val nfcOptions: NfcModule.Option = handle.get(DocumentCreationState.NFC_OPTIONS) ?: NfcModule.Option.Paused
    private val outcomes = PublishSubject.create<DocumentCreationState.DocumentOutcomeData>()
    private var scanAttempts = 0

    /** The key the chip is opened with: the document number and dates of the NFC key the API read from the document. */
    val bacCredentials: BacCredentials = bacCredentialsOf(nfcProperties?.nfcKey.orEmpty())

    /** The card access number, where the user has entered one (no entry screen is part of this step). */
    var canNumber: Number? = null

    val nfcFlowType get() = if (canNumber != null) NfcFlowType.CAN else NfcFlowType.MRZ

    val aaChallenge: ByteArray get() = nfcProperties?.aaChallenge ?: ByteArray(0)

    /** What the step ends with, once. */
    val outcome: Observable<DocumentCreationState.DocumentOutcomeData> = outcomes

    fun canNFCScanStart() = bacCredentials.isValid() || canNumber != null

    /** The scan starts on the user's tap: no screen of this step resolves missing arguments and comes back to it. */
    fun shouldStartScanningAutomatically() = false

    fun onNfcIntro() = screenTracker.trackNfcIntro(documentType, countryCode, nfcFlowType, nfcOptions)

    fun trackNFCScanClicked() {
        scanAttempts++
        nfcTracker.trackStartNfcScanSelected(documentType, countryCode, nfcFlowType)
    }

    /** Neither the NFC key nor a card access number opens the chip: the document goes on without its chip's data. */
    fun resolveNFCArguments() {
        nfcTracker.trackPropertiesError(nfcProperties?.exceptionMessage)
        outcomes.onNext(withoutChipData())
    }

    fun onSkipNfcScanAtInitialPromptClicked() {
        nfcTracker.trackSkipNfcScanAtInitialPrompt(nfcOptions)
        outcomes.onNext(DocumentCreationState.DocumentOutcomeData.Create)
    }

    fun onScanSuccess(nfcFlowType: NfcFlowType, duration: Long) =
        screenTracker.trackNfcReadSuccess(duration, (scanAttempts - 1).coerceAtLeast(0), nfcFlowType, nfcOptions)

    fun onNfcDataRead(nfcData: PassportData, nfcFlowType: NfcFlowType) =
        outcomes.onNext(DocumentCreationState.DocumentOutcomeData.WithNfc(nfcData))

    fun reportFailure(reason: String) {
        screenTracker.trackNfcReadError(reason, nfcFlowType, nfcOptions)
        outcomes.onNext(withoutChipData())
    }

    /** Where the configuration requires the chip's data, the step is left; else the document goes on without it. */
    private fun withoutChipData() =
        if (nfcOptions is NfcModule.Option.Active) DocumentCreationState.DocumentOutcomeData.Exit
        else DocumentCreationState.DocumentOutcomeData.Create

    private companion object {
        /**
         * The NFC key is the MRZ information the chip's access keys are made from (ICAO 9303): the document number
         * (9 characters, `<`-filled) and the birth and expiry dates, each followed by its check digit.
         */
        fun bacCredentialsOf(nfcKey: String) =
            if (nfcKey.length == 24) BacCredentials(nfcKey.substring(0, 9).trimEnd('<'), nfcKey.substring(10, 16), nfcKey.substring(17, 23))
            else BacCredentials("", "", "")
    }
}
