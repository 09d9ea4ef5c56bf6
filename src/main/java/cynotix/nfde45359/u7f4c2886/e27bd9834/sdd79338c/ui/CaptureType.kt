package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui

/** What a capture screen records: a document photo, a face photo or a face video. */
enum class CaptureType {
    DOCUMENT,
    FACE,
    VIDEO;

    val isPicture: Boolean
        get() = this != VIDEO

    fun isVideo(): Boolean = this == VIDEO
}
