/*
 * Models an intro flow's steps as a closed set of immutable data classes that share a string id,
 * so a `when` over IntroStep must cover each kind.
 */
package cynotix.nfde45359.workflow.core.factory

import app.crypto.StringLookup
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.util.CountryCode
import com.quanenix.android.sdk.core.ui.options.ApplicantOptions
import com.elvevo.terminal.sdk.nfc.module.NfcModule

sealed interface IntroStep {
    val id: String


    data class NfcSupportStep(
        override val id: String,
        val nfcOptions: NfcModule,
        val supportedDocs: Map<CountryCode, List<DocumentType>> = emptyMap(),
    ) : IntroStep

    data class IntroOnlyStep(
        override val id: String,
        val showIntro: Boolean = true,
    ) : IntroStep

    /**
     * Both flags default to true, so the intro and video confirmation stay on unless a caller
     * turns them off.
     */
    data class IntroVideoStep(
        override val id: String,
        val showIntro: Boolean = true,
        val showVideoConfirmation: Boolean = true,
    ) : IntroStep

    data class ApplicantStep(
        override val id: String,
        val options: ApplicantOptions,
        val applicantId: String,
    ) : IntroStep

    data class DoneStep(
        override val id: String,
    ) : IntroStep

    data class PromptStep(
        override val id: String,
        val config: PromptConfig,
    ) : IntroStep {
        data class PromptConfig(
            val heading: String,
            val description: String,
            val buttonTitle: String,
        )
    }

    /**
     * The id defaults to a value fetched through StringLookup each time one is built, so callers
     * may omit it; taskName must be given.
     */
    data class ErrorStep(
        override val id: String = StringLookup.lookupSecureString("20085"),
        val taskName: String,
        val reason: Throwable? = null,
    ) : IntroStep
}
