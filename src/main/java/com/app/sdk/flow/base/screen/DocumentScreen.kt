package com.app.sdk.flow.base.screen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.crypto.StringLookup
import com.app.sdk.flow.base.R
import com.app.sdk.flow.base.component.CaptureComponent
import com.app.sdk.flow.base.screen.di.CaptureComponentViewModel
import com.app.sdk.flow.base.screen.di.ComponentFactory
import com.app.sdk.flow.base.screen.result.CaptureFlow
import com.app.sdk.flow.base.screen.result.MultiFlowConfig

/**
 * DocumentScreen houses and executes the flow.
 *
 * A flow is usually set of flows.
 */
internal class DocumentScreen : Fragment(R.layout.fragment) {

    /**
     * Created lazily on first access in onAttach; the ViewModel outlives configuration changes, so
     * the component is built once per ViewModel store.
     */
    private val onfidoComponent: CaptureComponentViewModel by lazy {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return ComponentFactory
                        .factory()
                        .create(CaptureComponent.getInstance().createComponent())
                        as T
                }
            },
        )[CaptureComponentViewModel::class.java]
    }

    /* ---------------------------------------------------------
     * Properties
     * --------------------------------------------------------- */

    lateinit var viewModel: FlowViewModel

    /* ---------------------------------------------------------
     * Privates
     * --------------------------------------------------------- */

    /**
     * Flow currently shown; cleared once one of its follow-up flows takes over.
     */
    private var currentFlow: CaptureFlow? = null

    /**
     * Flow of the current journey - index.
     */
    private var currentFlowIndex = -1

    /**
     * Results of all the flows, collected across all [CaptureFlow]s.
     */
    private val results = ArrayList<CaptureFlow.FlowResult>()

    /* ---------------------------------------------------------
     * Lifecycle
     * --------------------------------------------------------- */

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before onViewCreated, which reads the lateinit viewModel through advanceFlow.
        onfidoComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // A recreated screen goes on at the flow it showed, with the results gathered so far.
            currentFlowIndex = savedInstanceState.getInt(KEY_FLOW_INDEX)
            currentFlow = savedInstanceState.getSerializable(KEY_CURRENT_FLOW) as CaptureFlow?
            savedInstanceState.getParcelableArrayList<CaptureFlow.FlowResult>(KEY_RESULTS)?.let(results::addAll)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_FLOW_INDEX, currentFlowIndex)
        outState.putSerializable(KEY_CURRENT_FLOW, currentFlow)
        outState.putParcelableArrayList(KEY_RESULTS, results)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Results that child fragments post under this key drive the move to the next flow; the
        // listener goes with this instance, so a recreated screen registers it again.
        childFragmentManager.setFragmentResultListener(StringLookup.lookupSecureString("10038"), this) { key, bundle -> dispatchFragmentResult(this, key, bundle) }
        if (savedInstanceState == null) {
            // Moves the index from -1 to 0, giving the first flow, or null when the list is empty.
            val initialFlow = advanceFlow()
            if (initialFlow != null) {
                showFragment(initialFlow.createFragment())
            }
        }
    }

    /* ---------------------------------------------------------
     * Helpers
     * --------------------------------------------------------- */

    /**
     * Shows [fragment] in this screen's container.
     */
    private fun showFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .replace(
                R.id.container,
                fragment,
            )
            .commit()
    }

    /**
     * Moves to the next flow of the multi-flow config and returns it, or null when none is left.
     */
    private fun advanceFlow(): CaptureFlow? {
        // Requires flowConfig to be a MultiFlowConfig; any other value, including null, throws
        // here.
        val multiConfig = viewModel.flowConfig as MultiFlowConfig
        // Pre-increment moves the index even past the end. With two flows, calls return flows[0],
        // flows[1], then null on every later call.
        val nextFlow = multiConfig.flows.getOrNull(++currentFlowIndex)
        currentFlow = nextFlow
        return nextFlow
    }

    /* ---------------------------------------------------------
     * Helpers
     * --------------------------------------------------------- */

    companion object {

        private const val KEY_FLOW_INDEX = "flow_index"
        private const val KEY_CURRENT_FLOW = "current_flow"
        private const val KEY_RESULTS = "flow_results"

        fun newInstance() : DocumentScreen {
            return DocumentScreen()
        }

        /**
         * Forwards a fragment result to [handleFlowResult].
         */
        private fun dispatchFragmentResult(
            screen: DocumentScreen,
            requestKey: String,
            bundle: Bundle
        ) {
            handleFlowResult(screen, requestKey, bundle)
        }

        /**
         * Handles [CaptureFlow] results and advances flow.
         */
        private fun handleFlowResult(screen: DocumentScreen, requestKey: String, bundle: Bundle) {
            val result = bundle.getParcelable<CaptureFlow.FlowResult>(StringLookup.lookupSecureString("10038"))
            if (result != null) {
                // A missing result is not recorded, but the flow still moves on.
                screen.results.add(result)
            }
            // Only the first follow-up is used, and only while currentFlow is still set.
            val trailingFlow = screen.currentFlow?.followUpFlows?.firstOrNull()

            val nextFragment = if (trailingFlow != null) {
                // Clearing currentFlow makes the next result skip follow-ups and advance the index
                // instead; the follow-up gets the result just received.
                screen.currentFlow = null
                trailingFlow.createFragment(result)
            } else {
                val nextFlow = screen.advanceFlow()
                if (nextFlow == null) {
                    // No flows left: hand all collected results back to the calling activity
                    val result = Intent().putExtra(
                        StringLookup.lookupSecureString("9871"),
                        CaptureResult(
                            screen.results,
                            true
                        )
                    )
                    // The result is set before finish so the caller receives every result gathered
                    // across all flows.
                    screen.requireActivity().setResult(Activity.RESULT_OK, result)
                    screen.requireActivity().finish()
                    return
                } else {
                    nextFlow.createFragment()
                }
            }
            screen.showFragment(nextFragment)
        }
    }
}
