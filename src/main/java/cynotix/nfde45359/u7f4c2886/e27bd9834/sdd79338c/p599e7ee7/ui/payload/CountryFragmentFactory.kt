package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p599e7ee7.ui.payload

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.sdk.flow.base.R
import com.app.sdk.flow.base.util.CountryCode
import com.app.sdk.flow.base.util.plusAssign
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding.CountrySelectionFragmentBinding
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.BaseFragment2
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * The country selection: the countries the presenter lists, the suggested one first; the chosen
 * country goes to the parent fragment manager under the result key the screen was made with.
 */
internal class CountryFragmentFactory : BaseFragment2(R.layout.onfido_fragment_country_selection) {

    /** Set by the SDK's graph (AppComponent.inject), which the start's join calls on attach. */
    lateinit var presenter: ViewPresenter

    private val compositeDisposable = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = CountrySelectionFragmentBinding.bind(view)
        binding.title.setText(R.string.country_selection_title)
        binding.closeButton.setText(R.string.country_selection_close)
        binding.closeButton.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.countriesList.layoutManager = LinearLayoutManager(requireContext())
        compositeDisposable += presenter.getCountries().subscribe({ countries ->
            binding.countriesList.adapter = CountryListAdapter(rows(countries), ::selectCountry)
        }, { error ->
            Log.w("CountrySelection", "Could not load the countries", error)
        })
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onDestroyView() {
        compositeDisposable.clear()
        super.onDestroyView()
    }

    private fun rows(countries: ViewPresenter.CountryList): List<Any> = buildList {
        countries.suggested?.let {
            add(R.string.country_selection_suggested)
            add(it)
        }
        add(R.string.country_selection_all)
        addAll(countries.countries)
    }

    private fun selectCountry(countryCode: CountryCode) {
        parentFragmentManager.setFragmentResult(requireArguments().getString(KEY_REQUEST)!!, bundleOf(KEY_COUNTRY to countryCode))
    }

    companion object {
        private const val KEY_REQUEST = "request_key"
        private const val KEY_COUNTRY = "country_code"

        @JvmStatic
        fun createInstance(resultKey: String): CountryFragmentFactory =
            CountryFragmentFactory().apply { arguments = bundleOf(KEY_REQUEST to resultKey) }

        /** The country a result bundle of this screen holds. */
        @JvmStatic
        fun getResult(bundle: Bundle): CountryCode = bundle.getSerializable(KEY_COUNTRY) as CountryCode
    }
}
