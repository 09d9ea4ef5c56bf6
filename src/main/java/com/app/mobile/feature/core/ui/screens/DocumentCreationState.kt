package com.app.mobile.feature.core.ui.screens

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.R
import com.app.sdk.flow.base.util.CountryCode
import com.app.sdk.flow.base.util.plusAssign
import com.dallavex.android.sdk.core.ui.nfc.scan.NfcScreen
import com.dallavex.android.sdk.core.ui.screens.nfc.NfcProperties
import com.elvevo.terminal.sdk.nfc.module.NfcModule
import com.quanenix.android.sdk.capture.internal.nfc.model.PassportData
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.parcelize.Parcelize

/**
 * The NFC step of a captured document (the host the graph also names `NfcPermissionFragment`/`NfcFragment`): it
 * shows the chip scan (`NfcScreen`) with the access key of the document's NFC properties, shares its
 * [NfcPermissionViewModel] with it, and hands what the step ends with to its host under the request key.
 */
class DocumentCreationState : Fragment(R.layout.onfido_fragment) {

    /** Set by the SDK's graph (AppComponent.inject), which the start's join calls on attach. */
    internal lateinit var nfcViewModelFactory: NfcPermissionViewModel.Factory

    private val viewModel: NfcPermissionViewModel by viewModels()

    private val disposables = CompositeDisposable()

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        object : AbstractSavedStateViewModelFactory(this, arguments) {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                nfcViewModelFactory.create(handle) as T
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val requestKey = requireArguments().getString(REQUEST_KEY)!!
        disposables += viewModel.outcome.subscribe { setFragmentResult(requestKey, bundleOf(requestKey to it)) }
        if (savedInstanceState == null) {
            val arguments = requireArguments()
            childFragmentManager.commit {
                replace(
                    R.id.fragmentContainerView,
                    NfcScreen.createInstance(
                        arguments.getSerializable(DOCUMENT_TYPE) as DocumentType,
                        arguments.getSerializable(COUNTRY_CODE) as? CountryCode,
                        viewModel.nfcFlowType,
                        viewModel.bacCredentials,
                        viewModel.aaChallenge,
                        viewModel.nfcOptions,
                    )
                )
            }
        }
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    /** What to do with the captured document, handed to the host under the request key. */
    sealed class DocumentOutcomeData : Parcelable {
        /** Leave the NFC screen without a document. */
        @Parcelize
        object Exit : DocumentOutcomeData()

        /** Make the document without chip data. */
        @Parcelize
        object Create : DocumentOutcomeData()

        /** Make the document with the data read from its chip. */
        @Parcelize
        data class WithNfc(val nfcData: PassportData) : DocumentOutcomeData()
    }

    companion object {
        internal const val REQUEST_KEY = "requestKey"
        internal const val DOCUMENT_TYPE = "documentType"
        internal const val COUNTRY_CODE = "countryCode"
        internal const val NFC_PROPERTIES = "nfcProperties"
        internal const val NFC_OPTIONS = "nfcOptions"

        fun createInstance(
            requestKey: String,
            documentType: DocumentType,
            countryCode: CountryCode?,
            nfcProperties: NfcProperties,
            nfcOptions: NfcModule.Option,
        ) = DocumentCreationState().apply {
            arguments = bundleOf(
                REQUEST_KEY to requestKey, DOCUMENT_TYPE to documentType, COUNTRY_CODE to countryCode,
                NFC_PROPERTIES to nfcProperties, NFC_OPTIONS to nfcOptions,
            )
        }
    }
}
