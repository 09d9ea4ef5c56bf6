package com.dallavex.android.sdk.core.ui.screens.nfc

import java.io.Serializable

/** What the API says about a document's chip: whether it can be read, and the keys to read it with. */
class NfcProperties(
    val isNfcSupported: Boolean,
    val nfcKey: String,
    val aaChallenge: ByteArray,
    val can: String,
    val canCapability: Boolean = false,
    val pinCapability: Boolean = false,
    val canLength: Int = 0,
    val pinLength: Int = 0,
    val exceptionMessage: String? = null,
) : Serializable {
    /** The chip can be opened with the card access number the user types in. */
    val hasCan: Boolean get() = canCapability
}
