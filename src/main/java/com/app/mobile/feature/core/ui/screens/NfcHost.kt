package com.app.mobile.feature.core.ui.screens

import com.quanenix.android.sdk.capture.internal.nfc.model.PassportData
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.NfcFlowType

/** What the NFC step hands the classic flow: back, skipped, or the chip's data and how its key was had. */
internal object NfcHost {
    sealed class Result {
        object Back : Result()

        object Skipped : Result()

        class DataRead(val nfcData: PassportData, val nfcFlowType: NfcFlowType) : Result()
    }
}
