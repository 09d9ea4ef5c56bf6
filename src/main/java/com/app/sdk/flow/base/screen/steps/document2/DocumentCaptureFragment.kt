/*
 * Hosts a screen that launches a separate activity through an activity-result contract when it is
 * first created, then publishes the outcome as a flow result. The launcher is registered when the
 * fragment is constructed, and onCreate fires it once. The contract maps the returned code and
 * intent to an UploadedResult with the uploaded file id, or to a FailedResult marked Cancelled.
 */
package com.app.sdk.flow.base.screen.steps.document2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract

import com.app.sdk.flow.base.R
import com.app.sdk.flow.base.screen.result.CaptureFlow
import com.app.sdk.flow.base.screen.result.CaptureResultFragment
import com.app.sdk.flow.base.screen.result.FailureReason
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CaptureFragment

class DocumentCaptureFragment : CaptureResultFragment(R.layout.onfido_fragment_document_capture) {

    /**
     * Set up in a property initializer because registerForActivityResult must run before the
     * fragment is created. The callback passes the parsed result to publishResult.
     */
    private val onfidoLauncher: ActivityResultLauncher<Unit> = registerForActivityResult(
        DocumentCaptureContract
    ) {
        publishResult(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Start the capture only on first creation, not after recreation
        if (savedInstanceState == null) {
            onfidoLauncher.launch(Unit)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private object DocumentCaptureContract : ActivityResultContract<Unit, CaptureFlow.FlowResult>() {

        override fun createIntent(context: Context, input: Unit): Intent {
            return CaptureFragment.createLivenessIntent(context)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): CaptureFlow.FlowResult {
            // Any result other than RESULT_OK, or a missing intent, counts as a cancellation. For
            // example, backing out of the launched activity returns RESULT_CANCELED, which gives a
            // FailedResult.
            return if (resultCode == Activity.RESULT_OK && intent != null) {
                val uploadedFileId = CaptureFragment.getUploadedFileId(intent)
                DocumentCaptureFlow.FlowResult.UploadedResult(
                    uploadedFileId
                )
            } else {
                DocumentCaptureFlow.FlowResult.FailedResult(
                    FailureReason.Cancelled
                )
            }
        }

    }
}
