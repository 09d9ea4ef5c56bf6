package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui

/** What the capture screen takes: a document photo, a selfie photo or a liveness video. */
enum class CaptureType(val isPicture: Boolean) {
    DOCUMENT(true),
    FACE(true),
    VIDEO(false);

    fun isVideo(): Boolean = !isPicture
}
