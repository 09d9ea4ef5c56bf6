package com.quanenix.android.sdk.capture.internal.model

import app.feature.data.remote.model.LivePhotoUpload
import com.prilaren.core.data.source.applicant.model.DocumentFile

/** An uploaded live photo as the file a face step hands back. */
fun LivePhotoUpload.toDocumentFile(): DocumentFile =
    DocumentFile.StandardDocumentFile(id, createdAt, fileName, fileType, fileSize, href, downloadHref)
