/*
 * Turns a stream of capture states into toolbar settings and triggers back navigation. process
 * shares one upstream subscription and splits it by state type. Backstack states are mapped to a
 * toolbar title and back-button flag taken from the top screen that is not a TitleTab.
 * PendingBackstack states ask the navigator to exit the current screen and add nothing to the
 * output. Both branches are merged into one ToolbarConfig stream.
 */
package cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload

import android.content.Context

import javax.inject.Inject

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer

import app.crypto.StringLookup

import com.sdk.workflow.core.ui.state.CaptureState
import com.sdk.workflow.core.ui.state.ToolbarConfig

import cynotix.nfde45359.workflow.core.ui.TitleTab

import com.dallavex.android.sdk.capture.internal.navigation.Navigator2
import com.dallavex.android.sdk.capture.internal.navigation.ResourceTitledScreen
import com.dallavex.android.sdk.capture.internal.navigation.Screen
import com.dallavex.android.sdk.capture.internal.navigation.TitledStringScreen

internal class BackstackPresenter @Inject constructor(
    private val context: Context,
    private val navigator: Navigator2,
) {

    fun process(uiEvents: Observable<CaptureState>): Observable<ToolbarConfig> {
        // publish lets both filtered branches in splitEvents share a single subscription to
        // uiEvents instead of subscribing to it twice.
        return uiEvents.publish(::splitEvents)
    }

    private fun splitEvents(
        state: Observable<CaptureState>,
    ): Observable<ToolbarConfig> = Observable.merge(
        state.filter { it is CaptureState.Backstack }.cast(CaptureState.Backstack::class.java)
            .compose(navigationEventTransformer()),
        state.filter { it is CaptureState.PendingBackstack }.cast(CaptureState.PendingBackstack::class.java)
            .compose(backstackEventTransformer()),
    )

    private fun navigationEventTransformer(): ObservableTransformer<CaptureState.Backstack, ToolbarConfig> =
        ObservableTransformer { events ->
            events.map(CaptureState.Backstack::backstackSnapshot)
                .map { screens -> screens.toToolbarState() }
        }

    // Only navigates back; emits no toolbar state of its own.
    private fun backstackEventTransformer(): ObservableTransformer<CaptureState.PendingBackstack, ToolbarConfig> =
        ObservableTransformer { events ->
            events.map(CaptureState.PendingBackstack::backstackSnapshot)
                .doOnNext(::exitCurrentScreenIfMoreThanOneScreenInBackstack)
                .ignoreElements()
                .toObservable()
        }

    /**
     * TitleTab entries are dropped before screens are counted or the current one is picked, so
     * they never count as a back step.
     */
    private fun withoutOverlays(screens: List<Screen>) = screens.filter { it !is TitleTab }

    private fun exitCurrentScreenIfMoreThanOneScreenInBackstack(
        backstackSnapshot: List<Screen>,
    ) {
        // Exits only when at least two screens remain after filtering. For example, [A, TitleTab]
        // filters to one screen, so nothing is popped and the root screen stays.
        if (withoutOverlays(backstackSnapshot).size > 1) navigator.exitCurrentScreen()
    }

    private fun List<Screen>.toToolbarState(): ToolbarConfig {
        val withoutTitleTabs = withoutOverlays(this)
        // An empty or TitleTab-only backstack yields a default ToolbarConfig.
        val currentScreen = withoutTitleTabs.lastOrNull() ?: return ToolbarConfig()
        // A screen of neither titled kind gets a fixed title looked up through StringLookup.
        val title = when (currentScreen) {
            is ResourceTitledScreen -> context.getString(currentScreen.titleResId)
            is TitledStringScreen -> currentScreen.titleString
            else -> StringLookup.decode("19669")
        }
        // For example, [A, B, TitleTab] leaves two screens, so the back button shows, while [A]
        // hides it.
        val canGoBack = withoutTitleTabs.size > 1
        return ToolbarConfig(showBackButton = canGoBack, toolbarTitle = title)
    }
}
