/*
 * Converts document kinds between the capture model and the flow's document types, in both
 * directions, and adds a small class-name tag helper and a null-tolerant hash combiner. The two
 * mappings are not exact inverses, because several values collapse into one on the way back.
 */
package com.app.sdk.flow.base.util

import com.app.capture.document.model.DocumentKind
import com.app.sdk.flow.base.DocumentType

/**
 * Uses the reified static type at the call site, so a value held in a variable of a supertype
 * yields the supertype's simple name.
 */
inline fun <reified T> T.tag(): String = T::class.java.simpleName

/**
 * Any kind not listed here maps to GENERIC.
 */
fun DocumentKind.toDocumentType(): com.app.sdk.flow.base.DocumentType = when (this) {
    DocumentKind.PASSPORT -> com.app.sdk.flow.base.DocumentType.PASSPORT
    DocumentKind.DRIVING_LICENSE -> com.app.sdk.flow.base.DocumentType.DRIVING_LICENCE
    DocumentKind.NATIONAL_ID_CARD -> com.app.sdk.flow.base.DocumentType.NATIONAL_IDENTITY_CARD
    DocumentKind.VISA -> com.app.sdk.flow.base.DocumentType.VISA
    DocumentKind.WORK_PERMIT -> com.app.sdk.flow.base.DocumentType.WORK_PERMIT
    DocumentKind.RESIDENCE_PERMIT -> com.app.sdk.flow.base.DocumentType.RESIDENCE_PERMIT
    DocumentKind.UNKNOWN -> com.app.sdk.flow.base.DocumentType.UNKNOWN
    else -> com.app.sdk.flow.base.DocumentType.GENERIC
}

fun DocumentType.toDocumentKind(): DocumentKind =
    when (this) {
        DocumentType.PASSPORT -> DocumentKind.PASSPORT
        DocumentType.DRIVING_LICENCE -> DocumentKind.DRIVING_LICENSE
        DocumentType.NATIONAL_IDENTITY_CARD -> DocumentKind.NATIONAL_ID_CARD
        DocumentType.VISA -> DocumentKind.VISA
        DocumentType.WORK_PERMIT -> DocumentKind.WORK_PERMIT
        DocumentType.RESIDENCE_PERMIT -> DocumentKind.RESIDENCE_PERMIT
        // GENERIC and UNKNOWN both become UNKNOWN, so GENERIC does not survive a round trip:
        // GENERIC becomes UNKNOWN, which maps back to UNKNOWN.
        DocumentType.GENERIC, DocumentType.UNKNOWN -> DocumentKind.UNKNOWN
    }

// Combines the hash codes of all elements; null elements count as 0.
fun <T> hashCode(vararg objects: T): Int {
    var result = 0

    for (i in objects.indices) {
        val element = objects[i]
        val elementHash = element?.hashCode() ?: 0
        // For example, ("a", null) gives 31*0+97 = 97, then 31*97+0 = 3007.
        result = 31 * result + elementHash
    }
    return result
}
