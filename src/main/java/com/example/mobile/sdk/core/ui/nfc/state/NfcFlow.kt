/*
 * Carries passport data and a flow type as a ViewState, with equality, hashCode and copy built
 * from both properties.
 */
package com.example.mobile.sdk.core.ui.nfc.state

import app.crypto.StringLookup

import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.NfcFlowType
import com.quanenix.android.sdk.capture.internal.nfc.model.PassportData

/**
 * Its toString replaces the generated form and appends a closing parenthesis after the flow type.
 */
data class NfcFlow(val nfcData: PassportData, val nfcFlowType: NfcFlowType) : ViewState() {
    // Label text is resolved through StringLookup
    override fun toString() = StringLookup.lookupSecureString("15932") + nfcData +
            StringLookup.lookupSecureString("15933") + nfcFlowType + ")"
}
