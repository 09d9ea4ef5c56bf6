package com.quanenix.android.sdk.capture.internal.nfc

/**
 * All values are fixed constants, with delays and timeouts in milliseconds.
 */
class NfcTimeouts {
    /**
     * How many ms to do delay to scan tag
     */
    fun nfcScanTagDelayMs() = 1000L

    /** How many ms to delay the NFC scan
     */
    fun nfcScanDelayMs() = 5000L

    /**
     * How many times to retry the NFC scan
     */
    fun nfcScanRetryCount() = 10L

    /**
     * Scan timeout
     */
    fun successScanTimeoutMs() = 5000L
}
