package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36

/**
 * What one step of the capture flow does; the flow presenter and the step builders name these.
 */
enum class FlowAction {
    WELCOME,
    USER_CONSENT,
    CAPTURE_DOCUMENT,
    CAPTURE_FACE,
    INTRO_FACE_CAPTURE,
    CAPTURE_LIVENESS,
    INTRO_LIVENESS_CAPTURE,
    CAPTURE_LIVENESS_CONFIRMATION,
    ACTIVE_VIDEO_CAPTURE,
    PROOF_OF_ADDRESS,
    NFC_HOST_FEATURE,
    MESSAGE,
    FINAL
}
