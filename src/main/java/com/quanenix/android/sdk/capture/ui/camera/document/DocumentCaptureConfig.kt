/*
 * Holds the settings for one document capture. A Builder starts from the required document type
 * and lets callers override the other options before build copies them into the config.
 */
package com.quanenix.android.sdk.capture.ui.camera.document

import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.util.CountryCode
import com.quanenix.android.sdk.capture.ui.camera.autocapture.AutoCaptureOptions
import com.app.sdk.flow.base.DocumentFormat

class DocumentCaptureConfig internal constructor(
    internal val documentType: DocumentType,
    internal val countryCode: CountryCode?,
    internal val documentFormat: DocumentFormat,
    internal val documentCaptureSide: DocumentCaptureSide,
    internal val autoCaptureOptions: AutoCaptureOptions?
) {
    class Builder(private val documentType: DocumentType) {
        private var countryCode: CountryCode? = null
        /**
         * When no setter is called, the format stays CARD, the side stays Front, and the country
         * code and auto-capture options stay null.
         */
        private var documentFormat: DocumentFormat = DocumentFormat.CARD
        private var autoCaptureOptions: AutoCaptureOptions? = null
        private var documentCaptureSide: DocumentCaptureSide = DocumentCaptureSide.Front

        /**
         * Each setter returns the same builder through apply, so the calls can be chained.
         */
        fun countryCode(countryCode: CountryCode) =
            apply { this.countryCode = countryCode }

        fun format(documentFormat: DocumentFormat) =
            apply { this.documentFormat = documentFormat }

        fun autoCaptureOptions(autoCaptureOptions: AutoCaptureOptions) =
            apply { this.autoCaptureOptions = autoCaptureOptions }

        fun documentSide(documentCaptureSide: DocumentCaptureSide) =
            apply { this.documentCaptureSide = documentCaptureSide }

        /**
         * Each call creates a new config from the builder's current values, so build can be called
         * more than once.
         */
        fun build() =
            DocumentCaptureConfig(
                documentType,
                countryCode,
                documentFormat,
                documentCaptureSide,
                autoCaptureOptions
            )
    }
}
