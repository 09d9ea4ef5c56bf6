package com.app.sdk.flow.base

import java.util.Locale

/** The kinds of identity document the capture flow handles. */
enum class DocumentType {
    PASSPORT,
    DRIVING_LICENCE,
    NATIONAL_IDENTITY_CARD,
    VISA,
    WORK_PERMIT,
    RESIDENCE_PERMIT,
    GENERIC,
    UNKNOWN;

    /** The type's id as a lower-case token of its name. */
    val id: String
        get() = name.lowercase(Locale.ROOT)
}
