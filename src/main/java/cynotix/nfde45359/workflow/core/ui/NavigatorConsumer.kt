/*
 * Links started captures to navigation: each CaptureState.Started is passed with the stored
 * navigator to CaptureController.navigateStarted.
 */
package cynotix.nfde45359.workflow.core.ui

import io.reactivex.rxjava3.functions.Consumer
import com.app.features.shared.internal.core.navigation.Navigator
import com.app.workflow.core.ui.model.CaptureState

class NavigatorConsumer(val navigator: Navigator) : Consumer<CaptureState.Started> {
    override fun accept(t: CaptureState.Started) {
        CaptureController.navigateStarted(navigator, t)
    }
}
