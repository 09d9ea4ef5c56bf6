/*
 * Shows a country picker and a list of documents for the chosen country, driven by state from a
 * view model shared with the parent fragment. Dependencies are injected through the parent's
 * component in onAttach, the binding and list are prepared in onViewCreated, and the state
 * subscription begins in onStart. Each state either fills the list for a country code through this
 * fragment's own presenter, resets the screen to a placeholder, or swaps the picker for a retry
 * button. Row taps, picker taps and retries are all passed back to the shared view model.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.document

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.sdk.flow.base.DocumentType
import com.elmenia.android.sdk.capture.R
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding.DocumentSelectionBinding
import app.sdk.verification.document.model.details.GenericDocPages
import com.app.client.android.core.ui.document.screens.DocumentFragmentFactory
import com.app.client.android.core.ui.document.screens.DocumentsViewModel
import com.app.sdk.flow.base.util.CountryCode
import com.app.sdk.flow.base.util.disposeOnStop
import javax.inject.Provider

internal class ContentFragment : Fragment(R.layout.onfido_fragment_restricted_document_selection) {
    companion object {
        fun createInstance(): ContentFragment {
            return ContentFragment()
        }
    }
    
    
    /**
     * Set by the parent's component in onAttach; it must be filled before the viewModel delegate
     * is first read, or the lateinit access throws.
     */
    lateinit var viewModelProvider: Provider<SupportedDocumentsPresenter>
    
    private var _binding: DocumentSelectionBinding? = null
    /**
     * Throws if read before onViewCreated has set _binding.
     */
    private val binding get() = _binding!!
    
    // Scoped to the parent fragment
    private val viewModelHost: DocumentsViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )
    
    private val viewModel: SupportedDocumentsPresenter by viewModels {
        object : ViewModelProvider.Factory {
            /**
             * Ignores modelClass and returns whatever the injected provider yields, cast unchecked
             * to T; the provider is only asked when the fragment's ViewModelStore holds no
             * instance yet.
             */
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModelProvider.get() as T
        }
    }
    
    /**
     * Built with the fragment rather than the view, so the same adapter is reattached on each view
     * creation; every row tap reaches selectDocument.
     */
    private val documentsAdapter: DocumentListAdapter = DocumentListAdapter(::selectDocument)
    
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (parentFragment as DocumentFragmentFactory).rdsComponent.inject(this)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = DocumentSelectionBinding.bind(view)
        
        // Views and the adapter are set up before subscribing in onStart, because handleState
        // writes to them straight away.
        setupViews()
    }

    override fun onStart() {
        super.onStart()
        observeState()
    }
    
    private fun observeState() {
        // This state lives in the parent-scoped view model, so sibling screens share it. The
        // subscription is disposed when the view lifecycle stops and made again in onStart.
        viewModelHost.state
            .subscribe { handleState(it) }
            .disposeOnStop(viewLifecycleOwner)
    }
    
    private fun showContent() {
        with(binding) {
            headerDocumentType.visibility = View.VISIBLE
            documentList.visibility = View.VISIBLE
        }
    }
    
    private fun hideContent() {
        with(binding) {
            headerDocumentType.visibility = View.GONE
            documentList.visibility = View.GONE
        }
    }
    
    private fun setupViews() {
        // The header and list stay hidden until a state carrying a country code arrives.
        hideContent()
        
        binding.documentList.apply {
            layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.VERTICAL,
                false
            )
            adapter = documentsAdapter
        }

        binding.countryPicker.root.setOnClickListener {
            openCountrySelection()
        }

        // Undoes what the Footer state hid, then asks the shared view model to fetch the documents
        // again.
        binding.btRetry.setOnClickListener {
            binding.tvSelectedCountryTitle.visibility = View.VISIBLE
            binding.countryPicker.root.visibility = View.VISIBLE
            binding.btRetry.visibility = View.GONE
            viewModelHost.retryFetchingDocuments(true)
        }
    }
    
    private fun openCountrySelection() {
        viewModelHost.onCountrySelectionClicked()
    }
    
    private fun handleState(state: DocumentListItem) {
        // Only CountrySelection and GenericDocumentListItem set this; the other branches leave it
        // null, so updateView is skipped for them.
        var countryCode: CountryCode? = null
        when (state) {
            is DocumentListItem.CountrySelection -> {
                countryCode = state.countryCode
            }
            is DocumentListItem.GenericDocumentListItem -> {
                countryCode = state.countryCode
            }
            // With no country, the picker falls back to placeholder text and the list is emptied
            // and hidden.
            DocumentListItem.NoCountry -> {
                with(binding.countryPicker) {
                    countryName.text = getString(R.string.onfido_doc_select_section_input_placeholder_country)
                }
                documentsAdapter.submitList(emptyList())
                hideContent()
                binding.btRetry.visibility = View.GONE
            }
            
            // The document list's visibility is left as it was; only the picker, its title and the
            // retry button change.
            DocumentListItem.Footer -> {
                binding.tvSelectedCountryTitle.visibility = View.GONE
                binding.countryPicker.root.visibility = View.GONE
                binding.btRetry.visibility = View.VISIBLE
            }
            
            else -> Unit
        }
        
        if (countryCode != null) {
            updateView(countryCode)
        }
    }
    
    private fun updateView(countryCode: CountryCode) {
        // Clears any retry button left by an earlier Footer state before showing the list.
        binding.btRetry.visibility = View.GONE
        val country = CountryItem.from(countryCode)
        binding.countryPicker.countryName.text = country.displayName
        // The rows come from the presenter, looked up by the country item's code.
        documentsAdapter.submitList(viewModel.getFullListOfDocumentsToDisplay(country.countryCode))
        showContent()
    }
    
    private fun selectDocument(
        documentType: DocumentType,
        genericDocumentTitle: String?,
        genericDocPages: GenericDocPages?
    ) {
        // Title and pages are passed through as given and may be null.
        viewModelHost.onDocumentSelected(documentType, genericDocumentTitle, genericDocPages)
    }
}
