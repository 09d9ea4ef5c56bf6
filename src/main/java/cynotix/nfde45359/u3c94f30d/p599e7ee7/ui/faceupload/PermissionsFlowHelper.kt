package cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload

import com.app.platform.sdk.module.feature.permissions.PermissionsManager
import com.quanenix.android.sdk.capture.model.CaptureDataBundle
import com.dallavex.android.sdk.capture.internal.navigation.Navigator2
import com.sdk.workflow.core.ui.state.CaptureState
import cynotix.nfde45359.workflow.core.ui.CaptureStepFlow
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/**
 * Makes sure a capture has its runtime permissions: with them, the capture's bundle comes at once;
 * without them, the permissions screen opens and the bundle comes once it hands it back.
 */
internal class PermissionsFlowHelper @Inject constructor(
    private val navigator: Navigator2,
    private val permissionsManager: PermissionsManager,
) {
    fun checkRuntimePermissions(uiEvents: Observable<CaptureState>, captureDataBundle: CaptureDataBundle): Observable<CaptureDataBundle> =
        if (permissionsManager.hasPermissionsForCaptureType(captureDataBundle.captureType)) {
            Observable.just(captureDataBundle)
        } else {
            Completable.fromAction { navigator.forward(CaptureStepFlow(captureDataBundle)) }
                .andThen(uiEvents.filter { it is CaptureState.StepResult.StepBundle })
                .map { (it as CaptureState.StepResult.StepBundle).captureStepDataBundle }
        }
}
