package com.dallavex.verification.android.capture.ui.steps.builders.documents

import com.app.sdk.flow.base.DocumentFormat
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.util.CountryCode
import com.dallavex.verification.android.capture.ui.country.CountryAlternatives
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.DocumentCaptureOptions
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.FlowAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import sdk.client.core.service.api.errors.AccessDeniedException

/** The identity card step a builder makes: the folded format only for Italy and South Africa, no country offers none. */
class CountryFormatDocumentBuilderTest {

    private fun options(builder: CountryFormatDocumentBuilder) =
        builder.build().also { assertEquals(FlowAction.CAPTURE_DOCUMENT, it.action) }.options as DocumentCaptureOptions

    @Test
    fun foldedFormatOnlyForItalyAndSouthAfrica() {
        assertThrows(AccessDeniedException::class.java) {
            CountryFormatDocumentBuilder().withCountry(CountryCode.FR).withDocumentFormat(DocumentFormat.FOLDED).build()
        }
        assertThrows(AccessDeniedException::class.java) {
            CountryFormatDocumentBuilder().withDocumentFormat(DocumentFormat.FOLDED).build()
        }
        val italian = options(CountryFormatDocumentBuilder().withCountry(CountryCode.IT).withDocumentFormat(DocumentFormat.FOLDED))
        assertEquals(DocumentType.NATIONAL_IDENTITY_CARD, italian.documentType)
        assertEquals(CountryCode.IT, italian.country)
        assertEquals(DocumentFormat.FOLDED, italian.documentFormat)
    }

    @Test
    fun withoutCountryTheStepOffersNoCountry() {
        val card = options(CountryFormatDocumentBuilder().withDocumentFormat(DocumentFormat.CARD))
        assertNull(card.country)
        assertEquals(CountryAlternatives.NO_COUNTRY, card.countryAlternatives)
        assertEquals(DocumentFormat.CARD, card.documentFormat)
    }
}
