package com.dallavex.workflow.core.workflow.model

import com.dallavex.android.sdk.core.ui.screens.nfc.NfcProperties
import com.prilaren.core.data.source.applicant.model.DocumentFile

/** What a captured document side gave: its upload, or its media id with the chip's NFC properties. */
sealed class CaptureSource {
    abstract val documentId: String

    class ArtifactDocumentPayload(val uploadArtifact: DocumentFile) : CaptureSource() {
        override val documentId: String get() = uploadArtifact.id
    }

    class NfcDocumentPayload(
        override val documentId: String,
        val nfcProperties: NfcProperties,
        val nfcSupported: Boolean,
    ) : CaptureSource()
}
