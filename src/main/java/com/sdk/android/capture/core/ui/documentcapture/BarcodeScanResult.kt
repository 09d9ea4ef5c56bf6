/*
 * Reports whether a barcode was found; the payload is nullable and may be absent.
 */
package com.sdk.android.capture.core.ui.documentcapture

data class BarcodeScanResult(
    val barcodeDetected: Boolean,
    val barcodePayload: String?
)
