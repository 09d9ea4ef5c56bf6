package cynotix.nfde45359.workflow.core.ui

import androidx.fragment.app.Fragment
import com.app.mobile.feature.core.ui.screens.DocumentCreationState
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.util.CountryCode
import com.dallavex.android.sdk.capture.internal.navigation.Screen
import com.dallavex.android.sdk.core.ui.screens.nfc.NfcProperties
import com.elvevo.terminal.sdk.nfc.module.NfcModule
import kotlinx.parcelize.Parcelize

/** The NFC screen of a captured document; it answers under [KEY_REQUEST] with what to make of the document. */
@Parcelize
internal data class NfcScreenCommand(
    val documentType: DocumentType,
    val countryCode: CountryCode?,
    val nfcProperties: NfcProperties,
    val nfcOptions: NfcModule.Option,
) : Screen {

    override fun createFragment(): Fragment =
        DocumentCreationState.createInstance(KEY_REQUEST, documentType, countryCode, nfcProperties, nfcOptions)

    companion object {
        const val KEY_REQUEST = "nfc_document"
    }
}
