package cynotix.nfde45359.core

import androidx.fragment.app.Fragment
import com.app.sdk.flow.CoreComponent
import com.app.sdk.flow.base.EnterpriseFeatures
import com.app.sdk.flow.base.ThemeMode
import com.app.workflow.core.ui.WorkflowFragment
import java.util.Locale

/** A workflow run that the host starts: the SDK token and the run's id; the flow shows the run's tasks one after the other. */
class ConfigResult @JvmOverloads constructor(
    sdkToken: String,
    val workflowRunId: String,
    locale: Locale? = null,
    enterpriseFeatures: EnterpriseFeatures? = null,
    backgroundRunDisabled: Boolean = false,
    theme: ThemeMode? = null,
) : CoreComponent(sdkToken, locale, enterpriseFeatures, backgroundRunDisabled, theme) {
    override fun createFragment(): Fragment = WorkflowFragment()
}
