/*
 * Hosts a child fragment made by DocumentFragmentFactory and turns its outcome into a capture flow
 * result. On first creation it puts the child into the container and listens on the child fragment
 * manager for a result under a key from StringLookup. If the factory decodes that result as
 * Args.Input, it is handed to an activity-result launcher whose contract builds the capture
 * intent. Any other result is published as an unknown failure. The launcher's callback publishes
 * whatever the contract parses, so every path ends in publishResult.
 */
package com.app.sdk.flow.base.screen.steps.document

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import app.crypto.StringLookup
import com.app.sdk.flow.base.R
import com.elvevo.terminal.sdk.nfc.module.NfcModule
import com.app.sdk.flow.base.nfc.NfcArguments
import com.app.sdk.flow.base.screen.result.CaptureFlow
import com.app.sdk.flow.base.screen.result.CaptureResultFragment
import com.app.sdk.flow.base.screen.result.FailureReason
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CaptureFragment
import com.app.client.android.core.ui.document.screens.DocumentFragmentFactory

internal class DocumentCaptureFragment : CaptureResultFragment(R.layout.onfido_fragment_document_capture) {

    /**
     * This is a property initializer, so the launcher is registered before the fragment reaches
     * CREATED, as the Activity Result API requires. The launcher passes the parsed result straight
     * to publishResult.
     */
    private val onfidoLauncher: ActivityResultLauncher<DocumentFragmentFactory.Args.Input> = registerForActivityResult(
        DocumentCaptureContract
    ) { result -> publishResult(result) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val key = StringLookup.lookupSecureString("10185")
        // Uses the same key as the child so its result reaches handleResult; tied to this
        // fragment's lifecycle, delivery waits until it is started. Registered on every creation:
        // a recreated fragment's restored child hands its result to this listener too.
        childFragmentManager.setFragmentResultListener(key, this) { requestKey, bundle ->
            handleResult(requestKey, bundle)
        }
        // The child is added only on first creation. After recreation the child manager restores
        // the existing child, and replacing it again would throw away that child's state.
        if (savedInstanceState == null) {
            val fragment = DocumentFragmentFactory.createInstance(
                args = null,
                key = key
            )
            childFragmentManager.beginTransaction().apply {
                setReorderingAllowed(true)
                replace(R.id.container, fragment)
                commit()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only an Args.Input result starts capture. Every other value that getResult returns ends the
     * step with FailureReason.Unknown, and requestKey is not consulted.
     */
    private fun handleResult(requestKey: String, bundle: Bundle) {
        val result = DocumentFragmentFactory.getResult(bundle)
        when(result) {
            is DocumentFragmentFactory.Args.Input -> onfidoLauncher.launch(result)
            else -> publishResult(
                result = DocumentFlow.FlowResult.FailureResult(
                    reason = FailureReason.Unknown
                )
            )
        }
    }

    /**
     * This contract is a stateless object, so one instance serves every fragment. The intent gets
     * its document type, country code, pages and title from the child's Input, with the format
     * fixed to null and NFC set to NfcModule.Idle.
     */
    private object DocumentCaptureContract : ActivityResultContract<DocumentFragmentFactory.Args.Input, CaptureFlow.FlowResult>() {
        override fun createIntent(context: Context, input: DocumentFragmentFactory.Args.Input): Intent {
            return CaptureFragment.createIntent(
                context = context,
                isDocumentCapture = true,
                documentType = input.documentType,
                countryCode = input.countryCode,
                documentFormat = null,
                documentNfcArguments = NfcArguments(NfcModule.Idle),
                genericDocPages = input.genericDocPages,
                captureWebView = input.documentTitle
            )
        }

        /**
         * Only RESULT_OK with a non-null intent yields a MediaIdResult holding the uploaded file
         * id. A return with RESULT_CANCELED, or with no intent, becomes FailureResult(Unknown).
         */
        override fun parseResult(resultCode: Int, intent: Intent?): CaptureFlow.FlowResult {
            return if (resultCode == Activity.RESULT_OK && intent != null) {
                DocumentFlow.FlowResult.MediaIdResult(CaptureFragment.getUploadedFileId(intent))
            } else {
                DocumentFlow.FlowResult.FailureResult(FailureReason.Unknown)
            }
        }
    }
}
