package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36

import com.app.sdk.flow.base.DocumentFormat
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.util.CountryCode
import com.dallavex.verification.android.capture.ui.country.CountryAlternatives

/**
 * A document capture step that carries its document options from the start.
 */
class DocumentCaptureStep private constructor(documentOptions: DocumentCaptureOptions) :
    CaptureStep(FlowAction.CAPTURE_DOCUMENT) {

    init {
        options = documentOptions
    }

    constructor(documentType: DocumentType, country: CountryCode) :
        this(DocumentCaptureOptions(documentType, country, null))

    constructor(documentType: DocumentType, country: CountryCode, documentFormat: DocumentFormat) :
        this(DocumentCaptureOptions(documentType, country, null, documentFormat))

    constructor(documentType: DocumentType, countryAlternatives: CountryAlternatives) :
        this(DocumentCaptureOptions(documentType, null, countryAlternatives))

    constructor(documentType: DocumentType, countryAlternatives: CountryAlternatives, documentFormat: DocumentFormat) :
        this(DocumentCaptureOptions(documentType, null, countryAlternatives, documentFormat))
}
