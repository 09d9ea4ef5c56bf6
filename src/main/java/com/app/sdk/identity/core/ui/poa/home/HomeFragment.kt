/*
 * Shows an intro screen with three numbered step bullets and a primary button that asks the parent
 * navigator to open country selection. The parent fragment must implement both PoaStepResultData,
 * whose component injects this fragment in onAttach, and PoaScreenNavigator. The injected provider
 * feeds PoaViewModelFactory, so viewModel must not be read before onAttach. Each onStart sets the
 * title and records an analytics event.
 */
package com.app.sdk.identity.core.ui.poa.home

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.crypto.StringLookup
import javax.inject.Provider
import com.app.sdk.identity.core.R
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.BaseScreenFragment
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.StepBulletView
import com.quanenix.android.sdk.capture.ui.poa.navigation.PoaScreenNavigator
import com.quanenix.android.sdk.capture.ui.poa.navigation.PoaStepResultData
import android.widget.LinearLayout
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.watermark.ActionButton

internal class HomeFragment : BaseScreenFragment() {

    /**
     * Set by injection in onAttach; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var poaViewModelProvider: Provider<PoaViewModel>

    /**
     * Cast on first use, so a parent lacking PoaScreenNavigator fails with ClassCastException only
     * at the first button click.
     */
    private val poaController: PoaScreenNavigator by lazy {
        parentFragment as PoaScreenNavigator
    }

    /**
     * Built on first access through a factory that reads poaViewModelProvider.
     */
    private val viewModel: PoaViewModel by viewModels(factoryProducer = { PoaViewModelFactory(this) })

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Dependencies come from the component held by the parent flow fragment
        val flowStepComponent = parentFragment as PoaStepResultData
        flowStepComponent.poaComponent.inject(this)
    }

    override fun onStart() {
        super.onStart()
        // With no nextActionListener the safe call skips setting the title.
        nextActionListener?.setTitle(StringLookup.lookupSecureString("16118"))
        // Runs on every start, so returning to this screen records the event again.
        viewModel.trackPoaVerifyAddress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Configures children 1 to 3 of stepsContainer and skips child 0, so the container needs
        // at least four children.
        for (i in 1..STEP_COUNT) {
            configureStep(i)
        }

        view.findViewById<ActionButton>(R.id.next).apply {
            setText(R.string.onfido_poa_intro_button_primary)
            setOnClickListener(PoaIntroClickListener(this@HomeFragment))
        }
    }

    private fun configureStep(index: Int) {
        val stepBullet = requireView().findViewById<LinearLayout>(R.id.stepsContainer).getChildAt(index) as StepBulletView
        // The number shown equals the child index, e.g. child 2 shows step 2.
        stepBullet.setStepNumber(index)
        stepBullet.setHtmlTitle()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val STEP_COUNT = 3

        @JvmStatic
        fun createInstance(
            title: String,
            subtitle: String,
            bullets: List<String>
        ): BaseScreenFragment {
            val fragment = HomeFragment()

            // The first argument is a looked-up string; the caller's title, subtitle and bullets
            // follow.
            fragment.initArguments(
                StringLookup.lookupSecureString("15999"),
                title,
                subtitle,
                bullets,
                hasTitleIcon = true,
                hasFullScreenMode = true
            )

            return fragment
        }

        @JvmStatic
        fun onNextButtonClick(fragment: HomeFragment, view: View) {
            fragment.showCountrySelection()
        }

        private fun HomeFragment.showCountrySelection() {
            poaController.showPoaCountrySelectionScreen()
        }
    }
}
