package com.quanenix.mobile.apps.client.ui.feature.common

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.feature.data.remote.model.PoaDocumentType
import com.app.sdk.flow.base.R
import com.app.sdk.identity.core.ui.poa.screen.ScreenTrackerViewModel
import com.quanenix.android.sdk.capture.ui.poa.navigation.PoaStepResultData
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.BaseFragment2
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.watermark.ActionButton
import javax.inject.Provider

/** The chosen PoA document's details: what it must show; its button goes on to the submission. */
internal class DetailFragment : BaseFragment2(R.layout.fragment_poa_document_details) {

    /** Set by the PoA host's component. */
    lateinit var viewModelProvider: Provider<ScreenTrackerViewModel>

    private val viewModel: ScreenTrackerViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModelProvider.get() as T
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (parentFragment as PoaStepResultData).poaComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val documentType = requireArguments().getSerializable(KEY_DOCUMENT_TYPE) as PoaDocumentType
        view.findViewById<TextView>(R.id.title).setText(titles.getValue(documentType))
        view.findViewById<ActionButton>(R.id.next).apply {
            setText(R.string.poa_details_button_primary)
            setOnClickListener {
                parentFragmentManager.setFragmentResult(requireArguments().getString(KEY_REQUEST)!!, Bundle())
            }
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.trackPoaDocumentDetails()
    }

    companion object {
        private const val KEY_REQUEST = "request_key"
        private const val KEY_DOCUMENT_TYPE = "document_type"

        private val titles = mapOf(
            PoaDocumentType.BANK_BUILDING_SOCIETY_STATEMENT to R.string.doc_select_button_bank_statement,
            PoaDocumentType.UTILITY_BILL to R.string.doc_select_button_utility_bill,
            PoaDocumentType.COUNCIL_TAX_LETTER to R.string.doc_select_button_council_tax,
            PoaDocumentType.BENEFITS_LETTER to R.string.doc_select_button_benefits_letter,
            PoaDocumentType.ADDRESS_CARD to R.string.doc_select_button_address_card,
        )

        @JvmStatic
        fun createInstance(resultKey: String, documentType: PoaDocumentType): DetailFragment =
            DetailFragment().apply { arguments = bundleOf(KEY_REQUEST to resultKey, KEY_DOCUMENT_TYPE to documentType) }
    }
}
