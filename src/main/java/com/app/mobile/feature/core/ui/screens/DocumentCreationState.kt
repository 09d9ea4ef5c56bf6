package com.app.mobile.feature.core.ui.screens

import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.util.CountryCode
import com.dallavex.android.sdk.core.ui.screens.nfc.NfcProperties
import com.elvevo.terminal.sdk.nfc.module.NfcModule
import com.quanenix.android.sdk.capture.internal.nfc.model.PassportData
import kotlinx.parcelize.Parcelize

/**
 * The workflow's NFC screen for a captured document. Written here with the member the workflow
 * uses (its start and its outcome); its view comes with the NFC screens.
 */
class DocumentCreationState : Fragment() {

    /** What to do with the captured document, handed to the host under the request key. */
    sealed class DocumentOutcomeData : Parcelable {
        /** Leave the NFC screen without a document. */
        @Parcelize
        object Exit : DocumentOutcomeData()

        /** Make the document without chip data. */
        @Parcelize
        object Create : DocumentOutcomeData()

        /** Make the document with the data read from its chip. */
        @Parcelize
        data class WithNfc(val nfcData: PassportData) : DocumentOutcomeData()
    }

    companion object {
        fun createInstance(
            requestKey: String,
            documentType: DocumentType,
            countryCode: CountryCode?,
            nfcProperties: NfcProperties,
            nfcOptions: NfcModule.Option,
        ) = DocumentCreationState().apply {
            arguments = bundleOf(
                "requestKey" to requestKey, "documentType" to documentType, "countryCode" to countryCode,
                "nfcProperties" to nfcProperties, "nfcOptions" to nfcOptions,
            )
        }
    }
}
