package vendor.sdk.verification.internal.analytics.tracking.domain.events.model

/** Where the key to the chip comes from: the document's machine-readable zone, or the card access number typed in. */
enum class NfcFlowType {
    MRZ,
    CAN
}
