package com.sdk.workflow.core.ui.retry

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.crypto.StringLookup
import com.sdk.android.workflow.internal.R
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding.WorkflowRetryFragmentBinding

/**
 * Fragment for displaying the retry screen and allowing the user to retry the workflow.
 *
 * To get the response of the retry screen, [setFragmentResultListener] should be called with
 * the same `requestKey` that's passed to [newInstance].
 */
class WorkflowRetryFragment : Fragment(R.layout.onfido_workflow_retry_fragment) {
    /**
     * This is resolved on first use in onViewCreated. It throws IllegalArgumentException if the
     * descriptor is absent, or IllegalStateException if there are no arguments.
     */
    private val viewDescriptor by lazy {
        requireArguments().getParcelable<WorkflowRetryViewDescriptor>(
            StringLookup.lookupSecureString("19911")
        )
            ?: throw IllegalArgumentException(
                StringLookup.lookupSecureString("19917") +
                    WorkflowRetryViewDescriptor::class.simpleName
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        WorkflowRetryFragmentBinding.bind(view).apply {
            title.text = viewDescriptor.titleText
            description.text = viewDescriptor.descriptionText
            retryButton.text = viewDescriptor.buttonText
            retryButton.setOnClickListener { notifyRequestResult() }
        }
    }

    private fun notifyRequestResult() {
        // The key is read only on click, so a missing request key fails on tap, not when the
        // screen opens.
        val requestKey = requireArguments().getString(StringLookup.lookupSecureString("19912"))
            ?: throw IllegalArgumentException(StringLookup.lookupSecureString("19925"))
        // The result bundle is always empty, so the listener only learns that retry was tapped. It
        // must be registered on this fragment's parent fragment manager with the same request key.
        parentFragmentManager.setFragmentResult(requestKey, bundleOf())
    }

    companion object {
        private val KEY_DESCRIPTOR = StringLookup.lookupSecureString("19920")
        private val KEY_REQUEST = StringLookup.lookupSecureString("19921")

        /**
         * Creates a new instance of the fragment.
         *
         * @param requestKey The key to be used for the fragment result response.
         * @param workflowRetryViewDescriptor The descriptor for the workflow retry view.
         */
        fun newInstance(
            requestKey: String,
            workflowRetryViewDescriptor: WorkflowRetryViewDescriptor
        ) = WorkflowRetryFragment().apply {
            // Both values go into the arguments bundle so they survive fragment recreation.
            arguments = bundleOf(
                StringLookup.lookupSecureString("19911") to workflowRetryViewDescriptor,
                StringLookup.lookupSecureString("19912") to requestKey
            )
        }
    }
}
