package com.app.mobile.sdk.capture.internal.navigation.holder

import app.client.mobile.core.shared.platform.util.SchedulerProvider
import com.dallavex.android.sdk.capture.internal.navigation.CommandExecutor
import com.dallavex.android.sdk.capture.internal.navigation.CommandQueue
import com.dallavex.android.sdk.capture.internal.navigation.NavigationCommand

/** Where the screen that carries out navigation attaches; while none is attached, the commands wait. */
internal class NavigationManagerHolder(
    private val commandQueue: CommandQueue,
    private val schedulersProvider: SchedulerProvider,
) {
    /** Attaches [navigationManager] (or detaches with null); it gets each command on the UI thread. */
    fun setNavigationManager(navigationManager: CommandExecutor?) {
        commandQueue.executor = navigationManager?.let { manager ->
            object : CommandExecutor {
                override fun executeCommands(navigationCommands: List<NavigationCommand>) {
                    schedulersProvider.ui.scheduleDirect { manager.executeCommands(navigationCommands) }
                }
            }
        }
    }
}
