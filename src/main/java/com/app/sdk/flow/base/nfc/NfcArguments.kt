package com.app.sdk.flow.base.nfc

import android.os.Parcelable
import com.dallavex.android.sdk.core.ui.screens.nfc.NfcProperties
import com.elvevo.terminal.sdk.nfc.module.NfcModule
import kotlinx.parcelize.Parcelize

/** What a document capture hands to the NFC read: the flow's NFC option and, once known, the front side's chip data. */
@Parcelize
data class NfcArguments(
    val nfcOptions: NfcModule,
    val nfcDocumentData: NfcDocumentData? = null,
) : Parcelable {

    @Parcelize
    data class NfcDocumentData(
        val documentId: String,
        val nfcProperties: NfcProperties?,
        val nfcSupported: Boolean,
    ) : Parcelable
}
