package cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload

import app.feature.data.remote.model.DocumentSide
import com.app.mobile.sdk.workflow.internal.workflow.documents.store.WorkflowSupportedDocumentsStore
import com.app.sdk.flow.base.DocumentFormat
import com.app.sdk.flow.base.DocumentType
import com.quanenix.android.sdk.capture.model.CaptureDataBundle
import com.app.sdk.flow.base.nfc.NfcArguments
import com.app.sdk.flow.base.util.CountryCode
import com.dallavex.android.sdk.capture.internal.navigation.Navigator2
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CaptureType
import cynotix.nfde45359.workflow.core.factory.IntroStep
import cynotix.nfde45359.workflow.core.ui.DocumentTypeStep
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import com.sdk.workflow.core.ui.state.CaptureState as UiEvent

/**
 * Runs a document task: the task's supported documents go to the store the document selection
 * reads, the selection opens, and once a document is chosen and the camera is allowed, the screen is
 * asked to capture its front side (CaptureReadyState); the interactor then takes the captured sides
 * to the task's completion (CaptureDone).
 */
internal class CaptureDocumentPresenter @Inject constructor(
    private val navigator: Navigator2,
    private val permissionsFlowHelper: PermissionsFlowHelper,
    private val documentCaptureInteractor: DocumentCaptureInteractor,
    private val workflowSupportedDocumentsStore: WorkflowSupportedDocumentsStore,
) {
    fun process(task: IntroStep.NfcSupportStep, uiEvents: Observable<UiEvent>): Observable<CaptureState> =
        Completable.fromAction {
            workflowSupportedDocumentsStore.update(task.supportedDocs)
            navigator.forward(DocumentTypeStep())
        }
            .andThen(uiEvents.filter { it is UiEvent.StepResult.DocumentSelected })
            .map { it as UiEvent.StepResult.DocumentSelected }
            .switchMap { selected ->
                permissionsFlowHelper.checkRuntimePermissions(
                    uiEvents,
                    CaptureDataBundle(CaptureType.DOCUMENT, selected.documentType, selected.countryCode),
                )
            }
            .switchMap { bundle ->
                Observable.concat(
                    Observable.just(
                        CaptureState.CaptureReadyState(
                            bundle.documentType!!, DocumentSide.FRONT, bundle.countryCode, bundle.documentFormat, NfcArguments(task.nfcOptions),
                        ),
                    ),
                    documentCaptureInteractor.captureDocumentAndSubmit(task, uiEvents),
                )
            }

    /** What the document task asks of the screen: capture a side, or nothing more (the task is done). */
    sealed class CaptureState {
        object CaptureDone : CaptureState()

        data class CaptureReadyState(
            val documentType: DocumentType,
            val docSide: DocumentSide,
            val countrySelection: CountryCode?,
            val documentFormat: DocumentFormat?,
            val nfcArguments: NfcArguments,
        ) : CaptureState()
    }
}
