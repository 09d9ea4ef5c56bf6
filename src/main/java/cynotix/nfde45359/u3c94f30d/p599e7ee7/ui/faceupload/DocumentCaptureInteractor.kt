/*
 * Turns a stream of capture UI states into a stream of presenter capture states. It waits for a
 * front-side capture, may ask for and wait on the back side, then submits the result and navigates
 * home. Each front-side result goes through companion helpers that take the interactor as an
 * explicit parameter. buildSubmission uses the document store to choose between the single-side
 * path and the two-side path, which ends in submitBothSides. NFC payloads go through the document
 * processor, and the processor's first result decides whether media ids are submitted. Artifact
 * payloads submit their file ids directly; a failed submission is logged and swallowed, so the
 * flow still navigates home and emits CaptureDone.
 */
package cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload

import app.crypto.StringLookup
import javax.inject.Inject
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import app.feature.data.remote.model.DocumentSide
import com.dallavex.workflow.core.launcher.backToHome
import cynotix.nfde45359.workflow.core.factory.IntroStep
import cynotix.nfde45359.workflow.core.factory.SubmitTaskCompletionUseCase
import com.dallavex.workflow.core.workflow.model.CaptureEvent
import com.dallavex.workflow.core.workflow.model.CaptureSource
import app.sdk.workflow.core.ui.faceupload.nfc.DocumentProcessor
import com.sdk.workflow.core.ui.state.CaptureState
import com.quanenix.android.sdk.capture.model.CaptureDataBundle
import com.app.sdk.flow.base.nfc.NfcArguments
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.util.CountryCode
import app.sdk.verification.document.model.details.DefaultStore
import timber.log.Timber
import com.dallavex.android.sdk.capture.internal.navigation.Navigator2
import com.prilaren.core.data.source.applicant.model.DocumentFile
import com.dallavex.android.sdk.core.ui.screens.nfc.NfcProperties
import com.elvevo.terminal.sdk.nfc.module.NfcModule

/**
 * Holds no mutable state of its own: each call to captureDocumentAndSubmit builds an independent
 * reactive chain from the injected collaborators.
 */
internal class DocumentCaptureInteractor @Inject constructor(
    private val documentConfigurationManager: DefaultStore,
    private val nfcFlowHelper: DocumentProcessor,
    private val navigator: Navigator2,
    private val submitTaskCompletionUseCase: SubmitTaskCompletionUseCase
) {
    /**
     * Uses switchMap, so a later front-side result unsubscribes the flow started by the previous
     * one, including any pending back-side wait or submission. The returned stream emits nothing
     * until a front side arrives. A front result with no document type makes the stream fail with
     * IllegalArgumentException.
     */
    fun captureDocumentAndSubmit(
        documentUploadTask: IntroStep.NfcSupportStep,
        uiEventObservable: Observable<CaptureState>
    ): Observable<CaptureDocumentPresenter.CaptureState> {
        // Wait for the front side capture
        return uiEventObservable.filterSideResults(DocumentSide.FRONT)
            .switchMap { frontSideResult ->
                onSideCaptured(
                    documentUploadTask, this, uiEventObservable, frontSideResult
                )
            }
    }

    // Emits the capture results of the given document side
    private fun Observable<CaptureState>.filterSideResults(docSide: DocumentSide) =
        filter { it is CaptureState.Captured }.cast(CaptureState.Captured::class.java)
            .map { it.captureResult }.filter { it is CaptureEvent.SideCaptureResult }
            .cast(CaptureEvent.SideCaptureResult::class.java).filter { capturedEvent ->
                capturedEvent.captureStepDataBundle.documentSide == docSide
            }

    /**
     * Deferred through fromAction, so navigation home runs only when this is subscribed. With
     * andThen, that is after the preceding submission completes. It then emits a single
     * CaptureDone and completes.
     */
    private fun emitCaptureDone(): Observable<CaptureDocumentPresenter.CaptureState> {
        return Completable
            .fromAction(navigator::backToHome)
            .andThen(
                Observable.just<CaptureDocumentPresenter.CaptureState>(CaptureDocumentPresenter.CaptureState.CaptureDone)
            )
    }

    private fun captureBackSide(
        uiEventObservable: Observable<CaptureState>,
        captureStepDataBundle: CaptureDataBundle,
        nfcArguments: NfcArguments,
        firstSideDocumentPayload: CaptureSource,
        documentUploadTask: IntroStep.NfcSupportStep
    ): Observable<CaptureDocumentPresenter.CaptureState> {
        val documentType = captureStepDataBundle.documentType
        // Checked again because CaptureReadyState needs a non-null type; a null type throws
        // IllegalArgumentException with a message from StringLookup.
        requireNotNull(documentType) { StringLookup.decode("19478") }
        val countryCode = captureStepDataBundle.countryCode
        val documentFormat = captureStepDataBundle.documentFormat

        // concat subscribes to the back-side wait only after the ready state is emitted, so the UI
        // is first told to capture the BACK side with the front's NFC arguments. take(1) submits
        // only the first back-side result. Example: a FRONT result followed by two BACK results
        // yields CaptureReadyState, then one submission of the front plus the first back, then
        // CaptureDone.
        return Observable.concat(
            Observable.just(
                CaptureDocumentPresenter.CaptureState.CaptureReadyState(
                    documentType, DocumentSide.BACK, countryCode, documentFormat, nfcArguments
                )
            ),
            uiEventObservable
                // Wait for the back side capture
                .filterSideResults(DocumentSide.BACK)
                .take(1)
                // Submit both sides once the back side is captured
                .flatMapCompletable { backSideResult ->
                    continueWithBackSide(
                        this,
                        firstSideDocumentPayload,
                        uiEventObservable,
                        documentUploadTask,
                        documentType,
                        countryCode,
                        backSideResult
                    )
                }
                .andThen(emitCaptureDone())
        )

    }

    /**
     * Runs the document processor over the UI events with the given document ids and acts on its
     * first result only. If the processor completes without emitting, take(1) completes empty and
     * nothing is submitted.
     */
    private fun processNfcAndSubmit(
        uiEventObservable: Observable<CaptureState>,
        uploadTask: IntroStep,
        documentType: DocumentType,
        countryCode: CountryCode?,
        documentIds: List<String>,
        nfcProperties: NfcProperties,
        nfcOptions: NfcModule
    ) = nfcFlowHelper.process(
        uiEventObservable,
        documentType,
        countryCode,
        documentIds,
        nfcProperties,
        nfcOptions
    ).take(1)
        .flatMapCompletable {
            onNfcResult(this, uploadTask, it)
        }

    /**
     * Chooses the submission by the front payload's type. The NFC branch hands both document ids
     * to the processor, front first, and the artifact branch submits both file ids. The artifact
     * branch requires the back payload to be an artifact payload too, because the cast throws
     * ClassCastException otherwise. The caller, captureBackSide, appends CaptureDone.
     */
    private fun submitBothSides(
        firstSideDocumentPayload: CaptureSource,
        uiEventObservable: Observable<CaptureState>,
        documentUploadTask: IntroStep.NfcSupportStep,
        documentType: DocumentType,
        countryCode: CountryCode?,
        backSideResult: CaptureEvent.SideCaptureResult
    ) = when (firstSideDocumentPayload) {
        is CaptureSource.NfcDocumentPayload -> {
            processNfcAndSubmit(
                uiEventObservable,
                documentUploadTask,
                documentType,
                countryCode,
                listOf(
                    firstSideDocumentPayload.documentId,
                    backSideResult.documentUploadPayload.documentId
                ),
                firstSideDocumentPayload.nfcProperties,
                documentUploadTask.nfcOptions
            )
        }

        is CaptureSource.ArtifactDocumentPayload -> {
            submitArtifacts(
                documentUploadTask,
                listOf(
                    firstSideDocumentPayload.uploadArtifact,
                    (backSideResult.documentUploadPayload as CaptureSource.ArtifactDocumentPayload).uploadArtifact
                )
            )
        }
    }

    /**
     * Same split as submitBothSides, but for a one-sided document with a one-element id list.
     * Unlike the two-sided path, it appends emitCaptureDone itself and emits no CaptureReadyState
     * before submitting.
     */
    private fun submitSingleSide(
        firstSideDocumentPayload: CaptureSource,
        uiEventObservable: Observable<CaptureState>,
        documentUploadTask: IntroStep.NfcSupportStep,
        documentType: DocumentType,
        countryCode: CountryCode?
    ) = when (firstSideDocumentPayload) {
        is CaptureSource.NfcDocumentPayload -> {
            processNfcAndSubmit(
                uiEventObservable,
                documentUploadTask,
                documentType,
                countryCode,
                listOf(firstSideDocumentPayload.documentId),
                firstSideDocumentPayload.nfcProperties,
                documentUploadTask.nfcOptions
            ).andThen(emitCaptureDone())
        }

        is CaptureSource.ArtifactDocumentPayload -> {
            submitArtifacts(
                documentUploadTask,
                listOf(firstSideDocumentPayload.uploadArtifact)
            ).andThen(emitCaptureDone())
        }
    }

    /**
     * Submits the artifacts' ids in list order. suppressCaptureFailure logs any error from the use
     * case and turns it into completion, so the following CaptureDone still fires.
     */
    private fun submitArtifacts(
        task: IntroStep,
        uploadArtifacts: List<DocumentFile>
    ) = submitTaskCompletionUseCase.execute(
        task,
        uploadArtifacts.map { it.id }
    ).onErrorComplete(::suppressCaptureFailure)

    /**
     * Submits the processor's media ids unchanged. suppressNfcFailure logs and swallows failures,
     * the same way artifact failures are handled.
     */
    private fun submitMediaIds(
        task: IntroStep,
        success: DocumentProcessor.ProcessResult.MediaIdsResult
    ) = submitTaskCompletionUseCase.execute(task, success.mediaIds)
        .onErrorComplete(::suppressNfcFailure)

    /**
     * These helpers receive the interactor as a parameter. Because a companion object is in the
     * class's scope, they can still call its private members.
     */
    companion object {
        // Passes straight through to submitBackSide, which in turn calls submitBothSides; the
        // parameters are forwarded in the same order.
        private fun continueWithBackSide(
            interactor: DocumentCaptureInteractor,
            firstSideDocumentPayload: CaptureSource,
            uiEventObservable: Observable<CaptureState>,
            documentUploadTask: IntroStep.NfcSupportStep,
            documentType: DocumentType,
            countryCode: CountryCode?,
            backSideResult: CaptureEvent.SideCaptureResult
        ) = submitBackSide(
            interactor,
            firstSideDocumentPayload,
            uiEventObservable,
            documentUploadTask,
            documentType,
            countryCode,
            backSideResult
        )

        // Returning true tells onErrorComplete to treat every error as completion once it has been
        // logged with a message from StringLookup.
        private fun suppressCaptureFailure(e: Throwable): Boolean {
            Timber.Forest.e(e, StringLookup.decode("19494"))
            return true
        }

        // Works like suppressCaptureFailure but uses its own log message, so NFC submission
        // failures can be told apart in the logs.
        private fun suppressNfcFailure(e: Throwable): Boolean {
            Timber.Forest.e(e, StringLookup.decode("19495"))
            return true
        }

        private fun onNfcResult(
            interactor: DocumentCaptureInteractor,
            uploadTask: IntroStep,
            result: DocumentProcessor.ProcessResult
        ) = interactor.handleNfcResult(
            uploadTask, result
        )

        // A MediaIdsResult submits its media ids. An ErrorResult completes without submitting, so
        // the caller goes on to CaptureDone with nothing sent for this task.
        private fun DocumentCaptureInteractor.handleNfcResult(
            uploadTask: IntroStep,
            result: DocumentProcessor.ProcessResult
        ) = when (result) {
            is DocumentProcessor.ProcessResult.MediaIdsResult -> {
                submitMediaIds(uploadTask, result)
            }

            is DocumentProcessor.ProcessResult.ErrorResult -> {
                // Nothing is submitted for an error result
                Completable.complete()
            }
        }

        private fun submitBackSide(
            interactor: DocumentCaptureInteractor,
            firstSideDocumentPayload: CaptureSource,
            uiEventObservable: Observable<CaptureState>,
            documentUploadTask: IntroStep.NfcSupportStep,
            documentType: DocumentType,
            countryCode: CountryCode?,
            backSideResult: CaptureEvent.SideCaptureResult
        ) = interactor.submitBothSides(
            firstSideDocumentPayload,
            uiEventObservable,
            documentUploadTask,
            documentType,
            countryCode,
            backSideResult
        )

        // Forwards unchanged to buildSubmission; the switchMap calls it once for each front-side
        // result.
        private fun onSideCaptured(
            documentUploadTask: IntroStep.NfcSupportStep,
            interactor: DocumentCaptureInteractor,
            uiEventObservable: Observable<CaptureState>,
            sideResult: CaptureEvent.SideCaptureResult
        ) = buildSubmission(documentUploadTask, interactor, uiEventObservable, sideResult)

        // Reads the document type first, so a missing type throws before any other field is used.
        private fun buildSubmission(
            documentUploadTask: IntroStep.NfcSupportStep,
            interactor: DocumentCaptureInteractor,
            uiEventObservable: Observable<CaptureState>,
            sideResult: CaptureEvent.SideCaptureResult
        ) = documentType(sideResult).let { documentType ->
            val countryCode = sideResult.captureStepDataBundle.countryCode
            val firstSideDocumentPayload = sideResult.documentUploadPayload
            val frontNfcDocument = firstSideDocumentPayload as? CaptureSource.NfcDocumentPayload
            val nfcOptions = documentUploadTask.nfcOptions

            // Carries the task's NFC options in every case. The document data (id, properties,
            // support flag) is filled in only when the front payload is an NFC payload and is null
            // otherwise.
            val nfcArguments = NfcArguments(
                nfcOptions,
                frontNfcDocument?.let {
                    NfcArguments.NfcDocumentData(
                        it.documentId,
                        it.nfcProperties,
                        it.nfcSupported
                    )
                }
            )
            val documentUploadPayload = sideResult.documentUploadPayload
            // Documents with a back side wait for its capture before submitting
            if (interactor.documentConfigurationManager.requiresBackSide(
                    documentType,
                    sideResult.captureStepDataBundle.genericDocPages
                )
            ) {
                // Reached when requiresBackSide, given the document type and the bundle's generic
                // pages, returns true. Only this path uses the nfcArguments built above, in the
                // back-side ready state.
                interactor.captureBackSide(
                    uiEventObservable,
                    sideResult.captureStepDataBundle,
                    nfcArguments,
                    documentUploadPayload,
                    documentUploadTask
                )
            } else {
                // The front payload is submitted right away, and the NFC arguments built above go
                // unused.
                interactor.submitSingleSide(documentUploadPayload, uiEventObservable, documentUploadTask, documentType, countryCode)
            }
        }

        // Throws IllegalArgumentException with a StringLookup message when the bundle has no
        // document type. Inside switchMap, this surfaces as an error on the returned stream.
        private fun documentType(sideResult: CaptureEvent.SideCaptureResult) = requireNotNull(
            sideResult.captureStepDataBundle.documentType
        ) { StringLookup.decode("19473") }
    }
}
