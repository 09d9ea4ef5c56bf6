package com.app.client.android.core.ui.document.screens

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.sdk.verification.document.model.details.GenericDocPages
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.R
import com.app.sdk.flow.base.util.CountryCode
import com.app.sdk.flow.base.util.plusAssign
import com.sdk.android.client.feature.ui.document.di.NavigationComponent
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p599e7ee7.ui.payload.CountryFragmentFactory
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.BaseFragment2
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.parcelize.Parcelize

/**
 * The document selection's host: it shows the document screen and the country screen in its
 * container, and hands the choice back to its parent under the request key it was made with.
 */
internal class DocumentFragmentFactory : BaseFragment2(R.layout.onfido_fragment_restricted_document_host) {

    /** What the selection hands back: the chosen document and country, or a cancel. */
    sealed class Args : Parcelable {
        @Parcelize
        data class Input(
            val documentType: DocumentType,
            val countryCode: CountryCode,
            val genericDocPages: GenericDocPages?,
            val documentTitle: String?,
        ) : Args()

        @Parcelize
        object Cancelled : Args()
    }

    /**
     * The host's navigation subcomponent. The SDK's graph makes it (AppComponent's
     * NavigationComponent.Factory); the start's join sets it when the graph is in the build.
     */
    lateinit var rdsComponent: NavigationComponent

    lateinit var factory: DocumentsViewModel.Factory

    private val viewModel: DocumentsViewModel by viewModels {
        object : AbstractSavedStateViewModelFactory(this, arguments) {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                factory.create(handle) as T
        }
    }

    private val compositeDisposable = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        rdsComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        childFragmentManager.setFragmentResultListener(KEY_COUNTRY_REQUEST, this) { _, bundle ->
            viewModel.onCountrySelected(CountryFragmentFactory.getResult(bundle))
        }
        compositeDisposable += viewModel.results.subscribe { result ->
            parentFragmentManager.setFragmentResult(requireArguments().getString(KEY_REQUEST)!!, bundleOf(KEY_RESULT to result))
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = viewModel.onBackPressed()
        })
    }

    override fun onStart() {
        super.onStart()
        viewModel.navigationManagerHolder.setNavigationManager(childFragmentManager, R.id.fragmentContainerView) {
            viewModel.onExit()
        }
    }

    override fun onStop() {
        viewModel.navigationManagerHolder.removeNavigationManager()
        super.onStop()
    }

    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }

    companion object {
        internal const val KEY_COUNTRY_CODE = "country_code"
        internal const val KEY_COUNTRY_REQUEST = "document_selection_country"
        private const val KEY_REQUEST = "request_key"
        private const val KEY_RESULT = "document_selection_result"

        /** A selection that starts at [args] when it is given; its result comes under [key]. */
        @JvmStatic
        fun createInstance(args: CountryCode?, key: String): DocumentFragmentFactory =
            DocumentFragmentFactory().apply {
                arguments = bundleOf(KEY_REQUEST to key, KEY_COUNTRY_CODE to args)
            }

        @JvmStatic
        fun getResult(bundle: Bundle): Args? = bundle.getParcelable(KEY_RESULT)
    }
}
