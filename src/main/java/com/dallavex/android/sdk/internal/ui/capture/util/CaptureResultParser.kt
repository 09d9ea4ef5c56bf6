package com.dallavex.android.sdk.internal.ui.capture.util

import android.content.Intent
import app.crypto.StringLookup
import com.app.sdk.flow.base.DocumentType
import com.quanenix.android.sdk.capture.model.CaptureDataBundle
import com.dallavex.android.sdk.core.ui.screens.nfc.NfcProperties
import com.quanenix.android.sdk.core.ui.capture.realtime.NfcIntentExtras
import com.quanenix.android.sdk.core.ui.capture.util.CaptureStepDataHelper

/** Reads the capture screen's result: what its document capture put in the result intent. */
internal object CaptureResultParser {

    /** The captured document's type, under the id the capture screen writes it with; null for other results. */
    fun getDocTypeFrom(intent: Intent): DocumentType? =
        intent.getSerializableExtra(StringLookup.lookup("13880")) as? DocumentType

    fun getDocumentDataBundle(intent: Intent): CaptureDataBundle = CaptureStepDataHelper.getCaptureStepDataBundle(intent)

    fun getNfcProperties(intent: Intent): NfcProperties? = NfcIntentExtras.getNfcProperties(intent)
}
