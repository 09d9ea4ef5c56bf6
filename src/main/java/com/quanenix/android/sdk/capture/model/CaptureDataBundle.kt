package com.quanenix.android.sdk.capture.model

import app.feature.data.remote.model.DocumentSide
import app.sdk.verification.document.model.details.GenericDocPages
import com.app.sdk.flow.base.DocumentFormat
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.util.CountryCode
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CaptureType
import java.io.Serializable

/** What one capture step took: its type and, for a document, which document, side and pages. */
data class CaptureDataBundle(
    val captureType: CaptureType,
    val documentType: DocumentType? = null,
    val countryCode: CountryCode? = null,
    val documentFormat: DocumentFormat? = null,
    val documentSide: DocumentSide? = null,
    val documentTitle: String? = null,
    val genericDocPages: GenericDocPages? = null,
) : Serializable
