/*
 * A view state that carries an error message, defaulting to a looked-up string when none is given.
 */
package com.example.mobile.sdk.core.ui.nfc.state

import app.crypto.StringLookup

data class FlowError(val message: String = StringLookup.lookupSecureString("15967")) : ViewState() {

    override fun toString(): String = StringLookup.lookupSecureString("15969") + message + ")"
}
