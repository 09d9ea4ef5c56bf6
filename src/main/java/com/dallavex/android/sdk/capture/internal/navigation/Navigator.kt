package com.dallavex.android.sdk.capture.internal.navigation

import app.client.mobile.core.shared.platform.util.SchedulerProvider
import com.app.mobile.sdk.capture.internal.navigation.holder.NavigationManagerHolder

/**
 * One navigation of the SDK's screens: [navigator] sends the commands, the screen that shows them
 * attaches through [navigationManagerHolder] and runs them on the UI thread.
 */
internal class Navigator(schedulersProvider: SchedulerProvider) {
    private val commandQueue = CommandQueue()

    val navigator = Navigator2(commandQueue)

    val navigationManagerHolder = NavigationManagerHolder(commandQueue, schedulersProvider)
}
