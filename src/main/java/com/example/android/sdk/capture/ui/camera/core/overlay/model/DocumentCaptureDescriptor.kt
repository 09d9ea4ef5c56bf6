/*
 * Picks the overlay layout and overlay drawable for a document capture from its type, format, side
 * and country. Both public functions use the same private checks, which match only a FOLDED
 * document whose country and type are exactly the ones asked for. Passports always get a drawable,
 * while other documents get one only as folded front sides.
 */
package com.example.android.sdk.capture.ui.camera.core.overlay.model

import com.app.sdk.flow.base.R
import com.app.sdk.flow.base.R.drawable
import com.app.sdk.flow.base.R.layout
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.DocumentType.DRIVING_LICENCE
import com.app.sdk.flow.base.DocumentType.GENERIC
import com.app.sdk.flow.base.DocumentType.NATIONAL_IDENTITY_CARD
import com.app.sdk.flow.base.DocumentType.PASSPORT
import com.app.sdk.flow.base.DocumentType.VISA
import com.app.sdk.flow.base.DocumentFormat
import com.app.sdk.flow.base.DocumentFormat.CARD
import com.app.sdk.flow.base.DocumentFormat.FOLDED
import com.app.sdk.flow.base.util.CountryCode
import com.quanenix.android.sdk.capture.ui.camera.document.DocumentCaptureSide

internal data class DocumentCaptureDescriptor(
    val documentType: DocumentType,
    val documentFormat: DocumentFormat = CARD,
    val documentCaptureSide: DocumentCaptureSide = DocumentCaptureSide.Front,
    val countryCode: CountryCode? = null
) {

    /**
     * Branches are tried in order, so passport and visa win before any country check; a CARD
     * driving licence from FR fails the folded check and falls through to the document layout.
     */
    fun toCaptureFrameOverlayViewLayoutId(): Int {
        return when {
            documentType in setOf(PASSPORT, VISA) -> {
                layout.onfido_view_overlay_passport
            }
            isDrivingLicenceIn(CountryCode.FR) -> {
                layout.onfido_view_overlay_french_dl
            }
            isDrivingLicenceIn(CountryCode.DE) -> {
                layout.onfido_view_overlay_german_dl
            }
            // Italian and South African folded ID cards share one layout.
            isNationalIdCardIn(CountryCode.IT) || isNationalIdCardIn(CountryCode.ZA) -> {
                layout.onfido_view_overlay_italian_id
            }
            documentType == GENERIC -> R.layout.onfido_view_overlay_generic
            else -> {
                R.layout.onfido_view_overlay_document
            }
        }
    }

    /**
     * Passports get their drawable on either side and in any format; a visa gets NoOverlay, since
     * none of the country checks match its type.
     */
    fun toDocumentOverlayDrawableRes(docSide: DocumentCaptureSide): OverlayDrawable = when {
        documentType == PASSPORT -> OverlayDrawable.DrawableResource(drawable.onfido_overlay_passport)
        hasFoldedCapture(docSide) -> resolveOverlayDrawable(docSide)
        else -> OverlayDrawable.NoOverlay
    }

    /**
     * Only reached with Front, because hasFoldedCapture already requires it; the Back branch keeps
     * the when exhaustive.
     */
    private fun resolveOverlayDrawable(docSide: DocumentCaptureSide): OverlayDrawable = when (docSide) {
        DocumentCaptureSide.Front -> when {
            isNationalIdCardIn(CountryCode.IT)
                || isNationalIdCardIn(CountryCode.ZA) ->
                OverlayDrawable.fromResourceId(drawable.onfido_overlay_italian_identity)

            isDrivingLicenceIn(CountryCode.FR) ->
                OverlayDrawable.fromResourceId(drawable.onfido_overlay_french_driving_licence)

            isDrivingLicenceIn(CountryCode.DE) ->
                OverlayDrawable.fromResourceId(drawable.onfido_overlay_german_driving_licence)

            else -> OverlayDrawable.NoOverlay
        }

        DocumentCaptureSide.Back -> OverlayDrawable.NoOverlay
    }

    private fun hasFoldedCapture(docSide: DocumentCaptureSide) = documentFormat == FOLDED &&
        docSide == DocumentCaptureSide.Front && this.countryCode != null

    /**
     * A null countryCode never matches, since the country argument is non-null.
     */
    private fun matchesFoldedTypeIn(type: DocumentType, country: CountryCode) =
        FOLDED == documentFormat && this.countryCode == country && this.documentType == type

    private fun isNationalIdCardIn(country: CountryCode) =
        matchesFoldedTypeIn(NATIONAL_IDENTITY_CARD, country)

    private fun isDrivingLicenceIn(country: CountryCode) =
        matchesFoldedTypeIn(DRIVING_LICENCE, country)

}
