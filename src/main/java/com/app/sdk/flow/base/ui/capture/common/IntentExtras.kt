package com.app.sdk.flow.base.ui.capture.common

import android.content.Intent
import com.app.sdk.flow.base.nfc.NfcArguments

/** The extras a capture intent carries beside the capture's own: the document step's NFC arguments. */
object IntentExtras {
    internal const val NFC_ARGUMENTS = "nfc_arguments"

    fun Intent.putNfcArguments(nfcArguments: NfcArguments): Intent = putExtra(NFC_ARGUMENTS, nfcArguments)
}
