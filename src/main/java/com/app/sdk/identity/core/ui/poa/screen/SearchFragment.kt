package com.app.sdk.identity.core.ui.poa.screen

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.sdk.flow.base.R
import com.app.sdk.flow.base.util.CountryCode
import com.quanenix.android.sdk.capture.ui.poa.navigation.PoaStepResultData
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding.CountrySelectionFragmentBinding
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p599e7ee7.ui.payload.CountryListAdapter
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.BaseFragment2
import javax.inject.Provider

/** The PoA country selection: the countries the host hands in; the chosen one goes back under the result key. */
internal class SearchFragment : BaseFragment2(R.layout.onfido_fragment_country_selection) {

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
        val binding = CountrySelectionFragmentBinding.bind(view)
        binding.title.setText(R.string.poa_country_selection_title)
        binding.closeButton.setText(R.string.country_selection_close)
        binding.closeButton.setOnClickListener { parentFragmentManager.popBackStack() }
        val countries = requireArguments().getStringArrayList(KEY_COUNTRIES).orEmpty()
            .mapNotNull { code -> CountryCode.values().find { it.name == code } }
            .sortedBy { it.displayName }
        binding.countriesList.layoutManager = LinearLayoutManager(requireContext())
        binding.countriesList.adapter = CountryListAdapter(countries) { countryCode ->
            parentFragmentManager.setFragmentResult(requireArguments().getString(KEY_REQUEST)!!, bundleOf(KEY_COUNTRY to countryCode))
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.trackCountrySelection()
    }

    companion object {
        private const val KEY_REQUEST = "request_key"
        private const val KEY_COUNTRIES = "countries"
        private const val KEY_COUNTRY = "country_code"

        /** A list of [countries] (alpha-2 codes); the chosen one comes back under [resultKey]. */
        @JvmStatic
        fun createInstance(resultKey: String, countries: ArrayList<String>): SearchFragment =
            SearchFragment().apply { arguments = bundleOf(KEY_REQUEST to resultKey, KEY_COUNTRIES to countries) }

        @JvmStatic
        fun getResult(bundle: Bundle): CountryCode = bundle.getSerializable(KEY_COUNTRY) as CountryCode
    }
}
