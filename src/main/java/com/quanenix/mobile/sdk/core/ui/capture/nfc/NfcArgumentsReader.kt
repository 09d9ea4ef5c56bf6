package com.quanenix.mobile.sdk.core.ui.capture.nfc

import android.content.Intent
import com.app.sdk.flow.base.nfc.NfcArguments
import com.app.sdk.flow.base.ui.capture.common.IntentExtras

/** Reads back the NFC arguments that [IntentExtras.putNfcArguments] put on a capture intent. */
object NfcArgumentsReader {
    fun getNfcArguments(intent: Intent): NfcArguments? = intent.getParcelableExtra(IntentExtras.NFC_ARGUMENTS)
}
