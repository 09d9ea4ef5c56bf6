/*
 * Converts remote attachment, document and media records into DocumentFile variants, one extension
 * function per source type, each copying fields by position into a constructor, so argument order
 * must match that variant's parameters.
 */
package com.prilaren.core.data.source.applicant.model

import app.feature.data.remote.model.DocumentRecord
import app.feature.data.remote.model.FileAttachment
import com.platform.client.android.sdk.core.services.collector.sdk.model.device.info.MediaEntry

/**
 * Builds the standard variant, passing href before downloadHref.
 */
fun FileAttachment.toFileInfo(): DocumentFile =
    DocumentFile.StandardDocumentFile(
        id,
        createdAt,
        fileName,
        fileType,
        fileSize,
        href,
        downloadHref,
    )

/**
 * Takes the same fields as toFileInfo but builds the basic variant, passing downloadHref before
 * href.
 */
fun FileAttachment.toFileSummary(): DocumentFile =
    DocumentFile.BasicDocumentFile(
        id,
        createdAt,
        fileName,
        fileType,
        fileSize,
        downloadHref,
        href,
    )

/**
 * Unlike the other mappers, this one also keeps side, issuingCountry, type and the value of
 * applicantIdValue().
 */
fun DocumentRecord.toDocumentFile(): DocumentFile =
    DocumentFile.IdentityDocumentFile(
        id,
        createdAt,
        fileName,
        fileType,
        fileSize,
        downloadHref,
        href,
        side,
        issuingCountry,
        type,
        applicantIdValue(),
    )

/**
 * Keeps only the uuid and insertion time, so no name, type, size or links carry over.
 */
fun MediaEntry.toDocumentFile(): DocumentFile {
    return DocumentFile.UuidDocumentFile(
        getUuid(),
        getInsertedAt()
    )
}
