/*
 * Lets the user pick one proof-of-address document type and sends the choice to the parent
 * fragment manager as a fragment result. createInstance puts a result key, a country code and the
 * supported type list into the arguments. onViewCreated reads the last two back under the same
 * lookup keys and wires one button per supported type, hiding the buttons and separators of the
 * rest. A click stores the type under the result key, and a receiver reads it with
 * getDocumentType. Injection in onAttach has to run before viewModel is first read.
 */
package com.quanenix.mobile.apps.client.ui.feature.poa

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.crypto.StringLookup
import app.feature.data.remote.model.PoaDocumentType
import javax.inject.Inject
import javax.inject.Provider
import com.quanenix.mobile.apps.client.R
import com.quanenix.mobile.apps.client.binding.PoaDocumentSelectionBinding
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.BaseFragment2
import com.quanenix.android.sdk.capture.ui.poa.navigation.PoaStepResultData
import com.app.sdk.flow.base.util.CountryCode
import com.app.sdk.flow.base.util.setGone as setGoneDefaults
import kotlin.jvm.JvmStatic

/**
 * Screen of the PoA flow showing the available document types to the user.
 */
internal class ProfileFragment : BaseFragment2(R.layout.onfido_fragment_poa_document_selection) {
    companion object {
        private val KEY_RESULT: String = StringLookup.get("15936")

        private val KEY_DOCUMENT_TYPE: String = StringLookup.get("15935")

        private val COUNTRY_CODE: String = StringLookup.get("15934")

        private val SUPPORTED_DOCS: String = StringLookup.get("15937")

        /**
         * Each value is stored under the lookup key that onViewCreated and sendDocumentTypeResult
         * read, so a changed key here must change there too.
         */
        @JvmStatic
        fun createInstance(
            resultKey: String,
            countryCode: CountryCode,
            supportedDocs: ArrayList<PoaDocumentType>,
        ): ProfileFragment =
            ProfileFragment().apply {
                arguments =
                    bundleOf(
                        StringLookup.get("15839") to resultKey,
                        StringLookup.get("15840") to countryCode,
                        StringLookup.get("15841") to supportedDocs,
                    )
            }

        /**
         * Reads the type from a bundle built by sendDocumentTypeResult, which uses the same key;
         * the cast fails if the bundle holds nothing under that key.
         */
        fun getDocumentType(bundle: Bundle): PoaDocumentType =
            bundle.getSerializable(StringLookup.get("15954")) as PoaDocumentType
    }

    /**
     * Held as a Provider, so get() runs only when the viewModels delegate first asks for a view
     * model.
     */
    @Inject
    lateinit var poaViewModelFactory: Provider<PoaViewModelFactory>

    /**
     * Created lazily on first access, which is the isUk call in setupDocumentOptions; that access
     * has to come after onAttach, or the lateinit factory is still unset and throws.
     */
    private val viewModel: PoaViewModelFactory by viewModels {
        // Hands out the injected view model instead of creating one reflectively
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = poaViewModelFactory.get() as T
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (parentFragment as PoaStepResultData).poaComponent.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to this screen calls trackPoaDocumentSelection again.
        viewModel.trackPoaDocumentSelection()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val binding = PoaDocumentSelectionBinding.bind(view)
        // If nextActionListener is null, the safe call skips setting the title.
        nextActionListener?.setTitle(StringLookup.get("15960"))

        // requireArguments throws if the fragment was made without arguments, and both casts fail
        // if createInstance's values are missing.
        val countryCode = requireArguments().getSerializable(StringLookup.get("15840")) as CountryCode
        @Suppress("UNCHECKED_CAST") val supportedPoaDocumentTypes =
            requireArguments().getSerializable(StringLookup.get("15841")) as ArrayList<PoaDocumentType>
        setupDocumentOptions(binding, countryCode, supportedPoaDocumentTypes)
    }

    private fun setupDocumentOptions(
        binding: PoaDocumentSelectionBinding,
        countryCode: CountryCode,
        supportedPoaDocumentTypes: ArrayList<PoaDocumentType>,
    ) {
        // Set click event for each button or hide it if this type of document is not supported
        if (supportedPoaDocumentTypes.contains(PoaDocumentType.BANK_BUILDING_SOCIETY_STATEMENT)) {
            binding.poaBank.setOnClickListener {
                sendDocumentTypeResult(PoaDocumentType.BANK_BUILDING_SOCIETY_STATEMENT)
            }
        } else {
            // The separator is hidden with its button. If the list holds only UTILITY_BILL, four
            // buttons and their four separators are gone and a single option is left.
            binding.poaBank.setGoneDefaults()
            binding.poaBankSeparator.setGoneDefaults()
        }

        if (supportedPoaDocumentTypes.contains(PoaDocumentType.UTILITY_BILL)) {
            binding.poaUtilityBill.setOnClickListener {
                sendDocumentTypeResult(PoaDocumentType.UTILITY_BILL)
            }
        } else {
            binding.poaUtilityBill.setGoneDefaults()
            binding.poaUtilityBillSeparator.setGoneDefaults()
        }

        if (supportedPoaDocumentTypes.contains(PoaDocumentType.COUNCIL_TAX_LETTER)) {
            binding.poaCouncilTaxLetter.setOnClickListener {
                sendDocumentTypeResult(PoaDocumentType.COUNCIL_TAX_LETTER)
            }
        } else {
            binding.poaCouncilTaxLetter.setGoneDefaults()
            binding.poaCouncilTaxLetterSeparator.setGoneDefaults()
        }

        if (supportedPoaDocumentTypes.contains(PoaDocumentType.BENEFITS_LETTER)) {
            binding.poaBenefitsLetter.setOnClickListener {
                sendDocumentTypeResult(PoaDocumentType.BENEFITS_LETTER)
            }
        } else {
            binding.poaBenefitsLetter.setGoneDefaults()
            binding.poaBenefitsLetterSeparator.setGoneDefaults()
        }

        if (supportedPoaDocumentTypes.contains(PoaDocumentType.ADDRESS_CARD)) {
            binding.poaAddressCard.setOnClickListener {
                sendDocumentTypeResult(PoaDocumentType.ADDRESS_CARD)
            }
        } else {
            binding.poaAddressCard.setGoneDefaults()
            binding.poaAddressCardSeparator.setGoneDefaults()
        }

        // If its for a non UK country then we adjust the text in the screen to match to it
        if (!viewModel.isUk(countryCode)) {
            // For non-UK countries only the title and the bank button's label change. The label is
            // looked up by id inside poaBank, so that layout needs a documentName TextView.
            binding.poaDocumentTitle.setText(getString(R.string.onfido_poa_type_selection_title))
            binding.poaBank.findViewById<TextView>(R.id.documentName)
                .setText(getString(R.string.onfido_doc_select_button_bank_statement_non_uk))
        }
    }

    /**
     * Sends the selected [PoaDocumentType] back through the parent fragment manager
     */
    private fun sendDocumentTypeResult(documentType: PoaDocumentType) {
        // The key is the resultKey given to createInstance, and the !! throws if it is absent.
        // Listeners on the parent fragment manager registered under that key receive the bundle.
        parentFragmentManager.setFragmentResult(
            requireArguments().getString(StringLookup.get("15839"))!!,
            bundleOf(StringLookup.get("15954") to documentType),
        )
    }
}
