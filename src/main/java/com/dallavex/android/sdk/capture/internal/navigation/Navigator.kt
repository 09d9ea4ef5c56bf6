package com.dallavex.android.sdk.capture.internal.navigation

import app.client.mobile.core.shared.platform.util.SchedulerProvider
import com.quanenix.android.sdk.capture.internal.navigation.manager.NavigationManagerHolder

/**
 * One host's navigation: its screens send commands through [navigator], and the host's fragment
 * manager runs them once it is handed to [navigationManagerHolder]; commands sent before that wait.
 */
internal class Navigator(schedulersProvider: SchedulerProvider) {
    private val commandQueue = CommandQueue()

    val navigator = Navigator2(commandQueue)

    val navigationManagerHolder = NavigationManagerHolder(commandQueue, schedulersProvider)
}
