package cynotix.nfde45359.workflow.core.ui

import androidx.fragment.app.Fragment
import com.dallavex.android.sdk.capture.internal.navigation.Screen
import com.sdk.app.android.core.ui.screen.PresenterHost
import kotlinx.parcelize.Parcelize

/** The selfie intro screen with its texts; it answers under [KEY_REQUEST] when the user goes on. */
@Parcelize
internal data class IntroScreenState(
    val title: String,
    val subtitle: String,
    val bannerMessage: String,
    val instructionItems: List<String>,
) : Screen {

    override fun createFragment(): Fragment =
        PresenterHost.createInstance(KEY_REQUEST, title, subtitle, bannerMessage, instructionItems)

    companion object {
        const val KEY_REQUEST = "selfie_intro"
    }
}
