package com.app.capture.document.model

/** The document kinds of the capture models. */
enum class DocumentKind {
    PASSPORT,
    DRIVING_LICENSE,
    NATIONAL_ID_CARD,
    VISA,
    WORK_PERMIT,
    RESIDENCE_PERMIT,
    UNKNOWN
}
