/*
 * Closed set of scan states: three data-free singletons, a Result branch whose every subtype
 * exposes an integer resultCode, and NfcRequest, which bundles document type, country, side,
 * format and NFC arguments. Country and format are nullable, so an NFC request may carry neither.
 * Each data class overrides toString to join looked-up text with its field values and a closing
 * ")".
 */
package com.sdk.workflow.core.ui.state

import app.crypto.StringLookup
import app.feature.data.remote.model.DocumentSide
import cynotix.nfde45359.core.ErrorTypes
import com.app.sdk.flow.base.DocumentFormat
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.nfc.NfcArguments
import com.app.sdk.flow.base.util.CountryCode

sealed class ScanState {
    object Idle : ScanState()
    object Done : ScanState()
    object Cancelled : ScanState()

    sealed class Result : ScanState() {
        data class Failure(val exception: ErrorTypes.Failure) : Result() {
            // Failures always report this fixed result code
            override val resultCode: Int = -2

            override fun toString(): String {
                return StringLookup.decode("19389") + exception + ")"
            }
        }

        /**
         * Any Int is accepted here, so a Code of -2 reports the same resultCode as a Failure.
         */
        data class Code(override val resultCode: Int) : Result() {
            override fun toString(): String {
                return StringLookup.decode("19395") + resultCode + ")"
            }
        }

        abstract val resultCode: Int
    }

    data class NfcRequest(
        val documentType: DocumentType,
        val countryCode: CountryCode?,
        val docSide: DocumentSide,
        val documentFormat: DocumentFormat?,
        val nfcArguments: NfcArguments
    ) : ScanState() {
        override fun toString(): String {
            return StringLookup.decode("19415") + documentType +
                StringLookup.decode("19416") + countryCode +
                StringLookup.decode("19417") + docSide +
                StringLookup.decode("19418") + documentFormat +
                StringLookup.decode("19419") + nfcArguments + ")"
        }
    }
}
