/*
 * Maps a string to a DocumentType by comparing it against strings fetched from StringLookup by
 * key, and returns null when none of them match.
 */
package com.dallavex.sdk.core.document.feature.capture.config.supported.model

import app.crypto.StringLookup
import com.app.sdk.flow.base.DocumentType

/**
 * Each comparison is exact and case-sensitive, and the branches are checked in order, so if two
 * lookups return the same string, only the first branch's type can be returned.
 */
fun String.toDocumentType(): DocumentType? {
    return when (this) {
        StringLookup.lookupSecureString("10509") -> DocumentType.DRIVING_LICENCE
        StringLookup.lookupSecureString("10508") -> DocumentType.NATIONAL_IDENTITY_CARD
        StringLookup.lookupSecureString("10507") -> DocumentType.PASSPORT
        StringLookup.lookupSecureString("10506") -> DocumentType.RESIDENCE_PERMIT
        StringLookup.lookupSecureString("10505") -> DocumentType.VISA
        StringLookup.lookupSecureString("10504") -> DocumentType.WORK_PERMIT

        else -> null
    }
}
