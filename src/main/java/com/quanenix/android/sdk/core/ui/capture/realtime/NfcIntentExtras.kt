package com.quanenix.android.sdk.core.ui.capture.realtime

import android.content.Intent
import com.dallavex.android.sdk.core.ui.screens.nfc.NfcProperties

/** The chip's NFC properties on a document capture's result intent. */
object NfcIntentExtras {
    private const val NFC_PROPERTIES = "nfc_properties"

    fun putNfcProperties(intent: Intent, nfcProperties: NfcProperties): Intent = intent.putExtra(NFC_PROPERTIES, nfcProperties)

    fun getNfcProperties(intent: Intent): NfcProperties? = intent.getSerializableExtra(NFC_PROPERTIES) as? NfcProperties
}
