/*
 * Handles a consent-state event by starting the flow or its consent request, then reports the
 * configured language and theme to the flow tracker.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui

import com.app.sdk.flow.base.ConfigHelper
import java.util.Locale

class ConfigTrackingAction(
    private val isRestoringState: Boolean,
    private val owner: FlowPresenter,
    private val isSystemDarkModeEnabled: Boolean
) : (FlowViewModel.FlowEvent.ConsentState) -> Unit {

    override fun invoke(consent: FlowViewModel.FlowEvent.ConsentState) {
        // While state is being restored nothing runs, so the flow is not started again and nothing
        // is tracked.
        if (isRestoringState) {
            return
        }

        // When consent is required, only the consent request runs; otherwise the flow starts and
        // the current step is restarted.
        if (ConfigHelper.requiresConsent(owner.onfidoConfig)) {
            FlowPresenter.requestConsentOnly(owner, consent.shouldAskForConsent)
        } else {
            FlowPresenter.startFlowWithConsent(owner, consent.shouldAskForConsent)
            FlowPresenter.restartCurrentStep(owner)
        }

        val flowTracker = FlowPresenter.getFlowTracker(owner)
        // The tag is null when no locale is configured; the system tag and device languages are
        // sent alongside it.
        val localeTag = owner.onfidoConfig.locale?.toLanguageTag()
        val systemLocaleTag = Locale.getDefault().toLanguageTag()
        flowTracker.trackLanguageConfig(
            localeTag,
            systemLocaleTag,
            FlowPresenter.getDeviceUtils(owner).deviceLanguages
        )
        FlowPresenter.getFlowTracker(owner)
            .trackUiThemeConfig(owner.onfidoConfig.theme, isSystemDarkModeEnabled)
    }
}
