package com.app.sdk.flow.base.capture

import app.feature.data.remote.model.DocumentSide
import app.sdk.verification.document.model.details.GenericDocPages
import com.app.sdk.flow.base.DocumentFormat
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.util.CountryCode
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CaptureType

/** What a capture step captures: its kind and, for a document, the document's type, country, format, side and pages. */
data class CaptureDataBundle(
    val captureType: CaptureType,
    val documentType: DocumentType? = null,
    val countryCode: CountryCode? = null,
    val documentFormat: DocumentFormat? = null,
    val docSide: DocumentSide? = null,
    val documentName: String? = null,
    val genericDocPages: GenericDocPages? = null,
)
