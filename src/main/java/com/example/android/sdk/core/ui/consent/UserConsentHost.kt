package com.example.android.sdk.core.ui.consent

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.app.sdk.flow.base.R
import com.app.sdk.flow.base.util.disposeOnStop
import com.app.sdk.flow.base.util.setVisibleOrGone
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.BaseFragment2
import javax.inject.Provider
import kotlinx.parcelize.Parcelize

/**
 * The consent screen: the consents the applicant is asked for, with accept and reject. Once the API
 * has taken the answer, it is handed back under the request key the screen was made with.
 */
internal class UserConsentHost : BaseFragment2(R.layout.fragment_user_consent) {

    sealed class Result : Parcelable {
        @Parcelize
        object Accepted : Result()

        @Parcelize
        object Denied : Result()
    }

    /** Set by the SDK's graph (AppComponent.inject), which the start's join calls on attach. */
    lateinit var viewModelProvider: Provider<ConsentViewModel>

    private val viewModel: ConsentViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModelProvider.get() as T
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.consentAccept).setOnClickListener { viewModel.onAcceptClicked() }
        view.findViewById<Button>(R.id.consentReject).setOnClickListener { viewModel.onRejectClicked() }
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
        viewModel.state.subscribe(::render).disposeOnStop(viewLifecycleOwner)
    }

    private fun render(state: ConsentViewModel.ConsentState) {
        val view = requireView()
        view.findViewById<ProgressBar>(R.id.consentLoading).setVisibleOrGone(state.isLoading)
        view.findViewById<TextView>(R.id.consentPage).text = state.consentPageString.orEmpty()
        view.findViewById<TextView>(R.id.consentError).apply {
            text = state.errorString.orEmpty()
            setVisibleOrGone(state.errorString != null)
        }
        state.uiEvents.forEach { event ->
            viewModel.consumeUIEvent(event)
            val result = if (event is ConsentViewModel.UiEvent.GrantedEvent) Result.Accepted else Result.Denied
            parentFragmentManager.setFragmentResult(requireArguments().getString(KEY_REQUEST)!!, bundleOf(KEY_RESULT to result))
        }
    }

    companion object {
        private const val KEY_REQUEST = "request_key"
        private const val KEY_RESULT = "user_consent_result"

        @JvmStatic
        fun createInstance(requestKey: String): UserConsentHost =
            UserConsentHost().apply { arguments = bundleOf(KEY_REQUEST to requestKey) }

        @JvmStatic
        fun getResult(bundle: Bundle): Result? = bundle.getParcelable(KEY_RESULT)
    }
}
