/*
 * A view state recording which NFC flow type began, together with a duration value.
 */
package com.example.mobile.sdk.core.ui.nfc.state

import app.crypto.StringLookup
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.NfcFlowType

data class NfcFlowStarted(
    val nfcFlowType: NfcFlowType,
    val duration: Long
) : ViewState() {

    /**
     * Builds the text from two looked-up string pieces, the flow type, the duration and a closing
     * parenthesis.
     */
    override fun toString(): String =
        StringLookup.lookupSecureString("15984") + nfcFlowType + StringLookup.lookupSecureString("15985") + duration + ")"
}
