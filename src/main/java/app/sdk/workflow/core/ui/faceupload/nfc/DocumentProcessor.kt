/*
 * Creates a document from captured ids, optionally going through an NFC screen first. `process`
 * either forwards to the NFC screen and then reacts to document outcomes on the given UI stream,
 * or calls the create-document use case straight away. Both creation paths share one transformer.
 * It forwards to `TitleTab` when subscribed, resets navigation when an outcome arrives and maps
 * each use-case outcome to a `ProcessResult`. All screen changes go through the injected
 * navigator.
 */
package app.sdk.workflow.core.ui.faceupload.nfc

import javax.inject.Inject
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.disposables.Disposable
import cynotix.nfde45359.workflow.core.ui.NfcScreenCommand
import cynotix.nfde45359.workflow.core.ui.TitleTab
import com.sdk.workflow.core.ui.state.CaptureState
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.util.CountryCode
import sdk.core.capture.flow.document.model.ErrorType
import com.dallavex.android.sdk.capture.internal.navigation.Navigator2
import com.app.mobile.feature.core.ui.screens.DocumentCreationState
import com.dallavex.android.sdk.core.ui.screens.nfc.NfcProperties
import com.elvevo.terminal.sdk.nfc.module.NfcModule

internal class DocumentProcessor @Inject constructor(
        private val navigator: Navigator2,
        private val createDocumentUseCase: CreateDocumentUseCase
) {

    fun process(
            uiEventsObservable: Observable<CaptureState>,
            documentType: DocumentType,
            countryCode: CountryCode?,
            documentIds: List<String>,
            nfcProperties: NfcProperties,
            nfcOptions: NfcModule
    ): Observable<ProcessResult> {
        // Go through the NFC screen first only when NFC is requested, supported and keyed
        return if (nfcOptions is NfcModule.Option && nfcProperties.isNfcSupported && nfcProperties.nfcKey.isNotEmpty()) {
            // `fromAction` defers navigation until the returned stream is subscribed. `andThen`
            // subscribes to UI events only after that navigation has run.
            Completable.fromAction {
                navigateToNfc(documentType, countryCode, nfcProperties, nfcOptions)
            }.andThen(observeUiEvents(uiEventsObservable, documentIds))
        } else {
            // This path passes null NFC data to the use case, just like the `Create` outcome.
            createDocument(documentIds)
        }
    }

    /**
     * Holds either the media ids from a successful creation or the error type reported by the use
     * case.
     */
    sealed class ProcessResult {
        class MediaIdsResult(val mediaIds: List<String>) : ProcessResult()
        class ErrorResult(val error: ErrorType) : ProcessResult()
    }

    private fun exitScreen() {
        navigator.exitCurrentScreen()
    }

    /**
     * Called from `doOnSubscribe`, so `TitleTab` is shown as soon as a creation stream is
     * subscribed.
     */
    private fun showLoadingScreen(disposable: Disposable) {
        navigator.forward(TitleTab)
    }

    private fun navigateToNfc(
            documentType: DocumentType,
            countryCode: CountryCode?,
            nfcProperties: NfcProperties,
            nfcOptions: NfcModule.Option
    ) {
        navigator.forward(NfcScreenCommand(documentType, countryCode, nfcProperties, nfcOptions))
    }

    /**
     * Every UI state that is not a `DocumentOutcome` is dropped. `flatMap` starts a separate
     * creation for each outcome, so results from several outcomes may interleave. The stream
     * completes only when the UI stream does.
     */
    private fun observeUiEvents(uiEventsObservable: Observable<CaptureState>, documentIds: List<String>): Observable<ProcessResult> {
        return uiEventsObservable
                .filter { it is CaptureState.StepResult.DocumentOutcome }
                .cast(CaptureState.StepResult.DocumentOutcome::class.java)
                .map { it.result }
                .flatMap { routeStateObservable(documentIds, it) }
    }

    /**
     * Maps one to one: an `Error` becomes `ErrorResult` and `MediaIds` becomes `MediaIdsResult`.
     */
    private fun toResult(outcome: CreateDocumentUseCase.CreateDocumentOutcome) =
            when (outcome) {
                is CreateDocumentUseCase.CreateDocumentOutcome.Error -> ProcessResult.ErrorResult(outcome.errorType)
                is CreateDocumentUseCase.CreateDocumentOutcome.MediaIds -> ProcessResult.MediaIdsResult(outcome.mediaIds)
            }

    /**
     * Runs once per use-case outcome: it clears the back stack to the root and then shows
     * `TitleTab` again.
     */
    private fun handleResult() {
        navigator.backToRoot()
        navigator.forward(TitleTab)
    }

    private fun createDocument(documentIds: List<String>): Observable<ProcessResult> {
        return createDocumentUseCase.execute(documentIds, null)
                .toObservable()
                .compose(resultTransformer())
    }

    private fun routeStateObservable(
            documentIds: List<String>,
            outcome: DocumentCreationState.DocumentOutcomeData
    ): Observable<ProcessResult> {
        // `Exit` yields an empty stream once the screen is closed, so the caller receives no
        // `ProcessResult` for it.
        return when (outcome) {
            DocumentCreationState.DocumentOutcomeData.Exit -> {
                Observable.fromAction<ProcessResult> { exitScreen() }
            }

            DocumentCreationState.DocumentOutcomeData.Create -> {
                createDocument(documentIds)
            }

            is DocumentCreationState.DocumentOutcomeData.WithNfc -> {
                createDocumentWithNfc(documentIds, outcome)
            }
        }
    }

    /**
     * Same pipeline as `createDocument`, but it hands the outcome's `nfcData` to the use case.
     */
    private fun createDocumentWithNfc(
            documentIds: List<String>,
            result: DocumentCreationState.DocumentOutcomeData.WithNfc
    ): Observable<ProcessResult> {
        return createDocumentUseCase.execute(documentIds, result.nfcData)
                .toObservable()
                .compose(resultTransformer())
    }

    private fun resultTransformer(): ObservableTransformer<CreateDocumentUseCase.CreateDocumentOutcome, ProcessResult> {
        return ObservableTransformer {
            it.applyLoadingAndResult()
        }
    }

    /**
     * One success traces as `forward(TitleTab)` on subscribe, then `backToRoot` and
     * `forward(TitleTab)` on emission, then `MediaIdsResult`. Navigation therefore changes before
     * the caller sees the result.
     */
    private fun Observable<CreateDocumentUseCase.CreateDocumentOutcome>.applyLoadingAndResult(): Observable<ProcessResult> {
        return this
                .doOnNext { handleResult() }
                .doOnSubscribe { s -> showLoadingScreen(s) }
                .map { toResult(it) }
    }
}
