/*
 * Connects the workflow to a capture activity. onCreate registers a result launcher with the
 * injected registry, launchCaptureFlow builds an intent from the scan state and starts it, and
 * deliverResult turns the returned result code and extras into CaptureEvent values pushed through
 * a PublishSubject. Callers read them through observeResult, and onCreate must run before any
 * launch because the launcher is a lateinit field. Each result first leaves the current screen
 * through the navigator, then emits at most one event.
 */
package com.dallavex.workflow.core.launcher

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LifecycleOwner

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

import app.crypto.StringLookup

import app.feature.data.remote.model.DocumentSide
import dagger.assisted.AssistedInject
import dagger.assisted.AssistedFactory
import dagger.assisted.Assisted
import com.dallavex.workflow.core.workflow.model.CaptureEvent
import com.dallavex.workflow.core.workflow.model.CaptureSource
import com.sdk.workflow.core.ui.state.ScanState
import cynotix.nfde45359.workflow.core.ui.WelcomeStepFlow
import com.quanenix.android.sdk.capture.model.CaptureDataBundle
import timber.log.Timber
import app.client.mobile.core.shared.platform.util.LifecycleListener
import com.dallavex.android.sdk.capture.internal.navigation.Navigator2
import com.prilaren.core.data.source.applicant.model.DocumentFile
import com.dallavex.android.sdk.core.ui.screens.nfc.NfcProperties
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CaptureFragment
import com.quanenix.android.sdk.capture.ui.camera.error.CameraException
import com.lorverel.sdk.core.face.ui.capture.factory.liveness.ChallengeGroup
import com.dallavex.android.sdk.internal.ui.capture.util.CaptureResultParser

/**
 * Built through Factory, so each caller supplies its own registry while context and navigator come
 * from injection.
 */
internal class CaptureLauncher @AssistedInject constructor(
    private val context: Context,
    private val navigator: Navigator2,
    @Assisted private val activityResultRegistry: ActivityResultRegistry,
) : LifecycleListener {

    @AssistedFactory
    fun interface Factory {
        fun create(activityResultRegistry: ActivityResultRegistry): CaptureLauncher
    }

    private companion object {
        @Deprecated("Legacy key.")
        val KEY_WORKFLOW = StringLookup.lookupSecureString("20019")
    }

    /**
     * Set only in onCreate; launching before that throws UninitializedPropertyAccessException.
     */
    private lateinit var launcher: ActivityResultLauncher<Intent>
    /**
     * Hot subject with no replay: subscribers see only events emitted after they subscribe.
     */
    private val captureResultSubject = PublishSubject.create<CaptureEvent>()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The callback is bound to owner's lifecycle, so results are dispatched only while that
        // owner is at least started.
        launcher = activityResultRegistry.register(
            StringLookup.lookupSecureString("20040"),
            owner,
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            deliverResult(result)
        }
    }

    /**
     * Moves on to the welcome step and launches the capture activity that matches [uiEvent].
     */
    fun launchCaptureFlow(uiEvent: ScanState) {
        // Navigation runs before the state is checked, so Done and unhandled states still move to
        // the welcome step.
        navigator.forward(WelcomeStepFlow)

        when (uiEvent) {
            ScanState.Done -> {
                // nothing to launch
            }

            ScanState.Idle -> launcher.launch(
                CaptureFragment.createFaceIntent(
                    context = context,
                    documentType = null
                )
            )

            ScanState.Cancelled -> launcher.launch(
                CaptureFragment.createLivenessIntent(context)
            )

            is ScanState.NfcRequest -> {
                // isFront is true only for DocumentSide.FRONT; every other side launches as a
                // non-front capture.
                launcher.launch(
                    CaptureFragment.createNfcIntent(
                        context = context,
                        isFront = uiEvent.docSide == DocumentSide.FRONT,
                        documentType = uiEvent.documentType,
                        countryCode = uiEvent.countryCode,
                        documentFormat = uiEvent.documentFormat,
                        arguments = uiEvent.nfcArguments
                    )
                )
            }

            else -> {
                // States with no matching intent are only logged, and observers receive no event
                // for this call.
                Timber.e(uiEvent.toString() + StringLookup.lookupSecureString("20037"))
            }
        }

    }

    /**
     * hide() exposes the stream without letting callers cast it back to the subject and push
     * events.
     */
    fun observeResult(): Observable<CaptureEvent> =
        captureResultSubject.hide()

    // Leaves the capture screen and maps the activity's result code to a capture event.
    private fun deliverResult(result: ActivityResult) {
        // The screen is left before the code is inspected, so unmatched codes still pop it and
        // emit nothing.
        navigator.exitCurrentScreen()
        when (result.resultCode) {
            -2 -> result.data?.let {
                val cameraException =
                    it.getSerializableExtra(StringLookup.lookupSecureString("20033")) as? CameraException
                if (cameraException != null) {
                    captureResultSubject.onNext(
                        CaptureEvent.SessionResult.CaptureFailure(
                            exception = cameraException
                        )
                    )
                }
            }

            // Code 0 (Activity.RESULT_CANCELED) becomes a plain failure without reading any
            // extras.
            0 -> captureResultSubject.onNext(CaptureEvent.Failed)

            445 -> result.data?.let {
                // A missing message extra falls back to a default text, but a null intent skips
                // the event entirely.
                val message = it.getStringExtra(StringLookup.lookupSecureString("20030"))
                    ?: StringLookup.lookupSecureString("20031")
                captureResultSubject.onNext(CaptureEvent.SessionResult.Error(message))
            }

            -1 -> dispatchResult(result)

            446 -> captureResultSubject.onNext(CaptureEvent.SessionResult.Exited)
        }
    }

    private fun dispatchResult(activityResult: ActivityResult) {
        // Without result data, a success code emits no event.
        val docResultIntent = activityResult.data ?: return

        // The checks run in order: a document type wins over the video key, and only results with
        // neither are treated as uploads.
        if (CaptureResultParser.getDocTypeFrom(docResultIntent) != null
        ) {
            val bundle = CaptureResultParser.getDocumentDataBundle(docResultIntent)
            val artifact = CaptureFragment.getUploadedArtifact(docResultIntent)
            val nfcProperties = CaptureResultParser.getNfcProperties(docResultIntent)

            emitCaptureStep(
                captureStepBundle = bundle,
                documentId = CaptureFragment.getUploadedFileId(docResultIntent),
                uploadedArtifact = artifact,
                nfcProperties = nfcProperties,
                nfcSupported = CaptureFragment.getMediaSupportedNFC(docResultIntent),
            )

        } else if (docResultIntent.hasExtra(StringLookup.lookupSecureString("14078"))) {
            handleDocumentResult(docResultIntent)

        } else {
            handleUploadResult(activityResult)
        }

    }

    private fun handleDocumentResult(resultIntent: Intent) {
        // A null value for the key returns before the challenge extra is read.
        val docKey =
            resultIntent.getStringExtra(StringLookup.lookupSecureString("14078")) ?: return
        @Suppress("DEPRECATION") val challenge =
            resultIntent.getSerializableExtra(StringLookup.lookupSecureString("14079")) as ChallengeGroup

        captureResultSubject.onNext(
            CaptureEvent.FaceUploadVideo(
                videoPath = docKey,
                livenessChallenges = challenge
            )
        )
    }

    private fun handleUploadResult(activityResult: ActivityResult) {
        // Both the id and the artifact must be present, though only the artifact goes into the
        // event.
        val id = activityResult.data?.let { CaptureFragment.getUploadedFileId(it) }
        val artifact = activityResult.data?.let { CaptureFragment.getUploadedArtifact(it) }

        if (id == null || artifact == null) {
            // Logs the extra keys that were present, which shows which field was missing.
            Timber.i(StringLookup.lookupSecureString("20028") + activityResult.data?.extras?.keySet())

        } else {
            captureResultSubject.onNext(
                CaptureEvent.UploadedOutcome(uploadArtifact = artifact)
            )
        }
    }

    private fun emitCaptureStep(
        captureStepBundle: CaptureDataBundle,
        documentId: String,
        uploadedArtifact: DocumentFile?,
        nfcProperties: NfcProperties? = null,
        nfcSupported: Boolean,
    ) {

        // The source is picked by priority: the uploaded artifact, else the parsed NFC properties,
        // else a default NfcDocumentPayload with an empty byte array. For example, a null artifact
        // and non-null nfcProperties give an NfcDocumentPayload holding those properties.
        val captureSource = uploadedArtifact?.let {
            CaptureSource.ArtifactDocumentPayload(it)

        } ?: nfcProperties?.let {
            CaptureSource.NfcDocumentPayload(documentId = documentId, it, nfcSupported)

        } ?: CaptureSource.NfcDocumentPayload(
            documentId = documentId,
            nfcProperties = NfcProperties(
                nfcSupported,
                StringLookup.lookupSecureString("20023"),
                byteArrayOf(),
                StringLookup.lookupSecureString("20024")
            ),
            nfcSupported
        )

        // Bundle and source travel together as one event per captured side.
        val stepResult = CaptureEvent.SideCaptureResult(
            captureStepDataBundle = captureStepBundle,
            documentUploadPayload = captureSource
        )

        captureResultSubject.onNext(stepResult)
    }
}
