package sdk.ui.android.utils

import app.crypto.StringLookup

object EmailValidator {
    /**
     * Built once, when the object is first initialized.
     */
    val EMAIL_REGEX = StringLookup.lookupSecureString("30665").toRegex()

    // Empty on purpose: calling it only forces this object to be initialized.
    @JvmStatic
    fun prepare() {
    }
}
