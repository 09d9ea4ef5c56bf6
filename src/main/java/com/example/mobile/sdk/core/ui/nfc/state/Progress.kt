package com.example.mobile.sdk.core.ui.nfc.state

import app.crypto.StringLookup

/**
 * Default 0; no range is enforced here, and equal values give equal states.
 */
data class Progress(val progress: Int = 0) : ViewState() {
    // Label text is resolved through StringLookup
    override fun toString() = StringLookup.lookupSecureString("15995") + progress + ")"
}
