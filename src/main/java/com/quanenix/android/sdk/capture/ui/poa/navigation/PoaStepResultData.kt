package com.quanenix.android.sdk.capture.ui.poa.navigation

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.OpenableColumns
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.feature.data.remote.model.ApplicantDocument
import app.feature.data.remote.model.PoaDocumentType
import com.app.features.flow.sdk.ui.screens.di.UiComponent
import com.app.sdk.flow.base.R
import com.app.sdk.flow.base.screen.result.CaptureResultFragment
import com.app.sdk.flow.base.screen.steps.selfie.SelfieFlow
import com.app.sdk.flow.base.util.CountryCode
import com.app.sdk.flow.base.util.plusAssign
import com.app.sdk.identity.core.ui.poa.home.HomeFragment
import com.app.sdk.identity.core.ui.poa.screen.SearchFragment
import com.quanenix.mobile.apps.client.ui.feature.common.DetailFragment
import com.quanenix.mobile.apps.client.ui.feature.common.RepositoryBackedViewModel
import com.quanenix.mobile.apps.client.ui.feature.poa.ProfileFragment
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.proofofaddress.SupportedCountry
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.upload.DocumentUploader
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Provider
import kotlinx.parcelize.Parcelize

/**
 * The proof-of-address step's host screen: the intro, the country, the document type, its details
 * and the upload of the file the user picks. The uploaded document (its id, type and issuing country) is
 * handed back under the request key the step was started with.
 */
class PoaStepResultData : CaptureResultFragment(R.layout.onfido_poa_fragment_host), PoaScreenNavigator {

    /** How the PoA step ended, handed to the host under the request key it was started with. */
    sealed class PoaOutcome : Parcelable {
        /** A PoA document was uploaded, as the API recorded it. */
        @Parcelize
        data class DocumentResult(val documentId: String, val type: String, val issuingCountry: String?) : PoaOutcome()
    }

    /**
     * The PoA screens' subcomponent. The SDK's graph makes it (AppComponent's UiComponent.Factory);
     * the start's join sets it when the graph is in the build.
     */
    internal lateinit var poaComponent: UiComponent

    /** Set by [poaComponent]. */
    internal lateinit var viewModelProvider: Provider<RepositoryBackedViewModel>

    private val viewModel: RepositoryBackedViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModelProvider.get() as T
        }
    }

    private val compositeDisposable = CompositeDisposable()

    private var countries: List<SupportedCountry> = emptyList()
    private var country: SupportedCountry? = null
    private var documentType: PoaDocumentType? = null

    private val pickDocument = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) upload(uri)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        poaComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        childFragmentManager.setFragmentResultListener(KEY_COUNTRY, this) { _, bundle ->
            val countryCode = SearchFragment.getResult(bundle)
            country = countries.find { it.countryAlpha2 == countryCode.name }
            showPoaDocumentSelectionScreen()
        }
        childFragmentManager.setFragmentResultListener(KEY_DOCUMENT_TYPE, this) { _, bundle ->
            documentType = ProfileFragment.getDocumentType(bundle)
            showPoaDocumentDetailsScreen()
        }
        childFragmentManager.setFragmentResultListener(KEY_DETAILS, this) { _, _ -> showPoaDocumentSubmissionScreen() }
        if (savedInstanceState == null) showPoaVerifyAddressScreen()
    }

    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }

    override fun showPoaVerifyAddressScreen() {
        val bullets = listOf(R.string.poa_intro_step_country, R.string.poa_intro_step_document, R.string.poa_intro_step_upload)
        show(HomeFragment.createInstance(getString(R.string.poa_intro_title), getString(R.string.poa_intro_subtitle), bullets.map(::getString)), addToBackStack = false)
    }

    override fun showPoaCountrySelectionScreen() {
        compositeDisposable += viewModel.getSupportedCountries()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ supported ->
                countries = supported
                show(SearchFragment.createInstance(KEY_COUNTRY, ArrayList(supported.map { it.countryAlpha2 })))
            }, { /* The intro stays; its button asks again. */ })
    }

    override fun showPoaDocumentSelectionScreen() {
        val country = country ?: return
        show(ProfileFragment.createInstance(KEY_DOCUMENT_TYPE, CountryCode.valueOf(country.countryAlpha2), ArrayList(country.documentTypes)))
    }

    override fun showPoaDocumentDetailsScreen() {
        show(DetailFragment.createInstance(KEY_DETAILS, documentType ?: return))
    }

    /** The submission: the user picks the document's file, which is uploaded as the chosen type. */
    override fun showPoaDocumentSubmissionScreen() {
        pickDocument.launch("*/*")
    }

    private fun upload(uri: Uri) {
        val resolver = requireContext().contentResolver
        val documentType = documentType
        val countryAlpha3 = country?.countryAlpha3
        val viewModel = viewModel
        compositeDisposable += Single.fromCallable {
            val fileName = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { cursor -> if (cursor.moveToFirst()) cursor.getString(0) else null } ?: uri.lastPathSegment
            DocumentUploader.PoaUploadParams(
                fileName, documentType, resolver.getType(uri), resolver.openInputStream(uri)?.use { it.readBytes() }, countryAlpha3,
            )
        }
            .flatMap(viewModel::uploadDocument)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::finish, { /* The details stay; their button asks again. */ })
    }

    private fun finish(document: ApplicantDocument) {
        val requestKey = arguments?.getString(KEY_REQUEST)
        if (requestKey != null) {
            parentFragmentManager.setFragmentResult(requestKey, bundleOf(KEY_RESULT to PoaOutcome.DocumentResult(document.id, document.type, document.issuingCountry)))
        } else {
            publishResult(SelfieFlow.FlowResult.MediaIdResult(document.id))
        }
    }

    private fun show(fragment: Fragment, addToBackStack: Boolean = true) {
        childFragmentManager.beginTransaction()
            .replace(R.id.poaFragmentContainerView, fragment)
            .apply { if (addToBackStack) addToBackStack(null) }
            .commit()
    }

    companion object {
        private const val KEY_REQUEST = "requestKey"
        private const val KEY_RESULT = "poa_outcome"
        private const val KEY_COUNTRY = "poa_country"
        private const val KEY_DOCUMENT_TYPE = "poa_document_type"
        private const val KEY_DETAILS = "poa_details"

        fun createInstance(requestKey: String) = PoaStepResultData().apply {
            arguments = bundleOf(KEY_REQUEST to requestKey)
        }

        /** The outcome a result bundle of the step holds. */
        fun getResult(bundle: Bundle): PoaOutcome? = bundle.getParcelable(KEY_RESULT)
    }
}
