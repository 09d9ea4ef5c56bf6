package com.quanenix.android.sdk.capture.internal.navigation.manager

import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import app.client.mobile.core.shared.platform.util.SchedulerProvider
import com.dallavex.android.sdk.capture.internal.navigation.BackToCommand
import com.dallavex.android.sdk.capture.internal.navigation.CommandExecutor
import com.dallavex.android.sdk.capture.internal.navigation.CommandQueue
import com.dallavex.android.sdk.capture.internal.navigation.ExitCommand
import com.dallavex.android.sdk.capture.internal.navigation.ForwardCommand
import com.dallavex.android.sdk.capture.internal.navigation.NavigationCommand
import com.dallavex.android.sdk.capture.internal.navigation.ReplaceCommand
import com.dallavex.android.sdk.capture.internal.navigation.Screen

/**
 * Holds the fragment manager that runs a navigator's commands, on the main thread: each screen is a
 * back stack entry named after it in [containerId]. Leaving the first screen calls the host's onExit.
 */
internal class NavigationManagerHolder(
    private val commandQueue: CommandQueue,
    private val schedulersProvider: SchedulerProvider,
) {

    fun setNavigationManager(fragmentManager: FragmentManager, @IdRes containerId: Int, onExit: () -> Unit) {
        commandQueue.executor = NavigationManager(fragmentManager, containerId, onExit)
    }

    fun removeNavigationManager() {
        commandQueue.executor = null
    }

    private inner class NavigationManager(
        private val fragmentManager: FragmentManager,
        private val containerId: Int,
        private val onExit: () -> Unit,
    ) : CommandExecutor {

        override fun executeCommands(navigationCommands: List<NavigationCommand>) {
            schedulersProvider.ui.scheduleDirect { navigationCommands.forEach(::execute) }
        }

        private fun execute(command: NavigationCommand) {
            when (command) {
                is ForwardCommand -> show(command.screen)
                is ReplaceCommand -> {
                    fragmentManager.popBackStack()
                    show(command.screen)
                }
                is BackToCommand -> backTo(command.screen)
                ExitCommand -> if (fragmentManager.backStackEntryCount > 1) fragmentManager.popBackStack() else onExit()
            }
        }

        private fun show(screen: Screen) {
            fragmentManager.beginTransaction()
                .replace(containerId, screen.createFragment(), screen.screenName)
                .addToBackStack(screen.screenName)
                .commit()
        }

        /** Back to [screen]'s entry; to the first one when it is null; when it isn't on the stack, it replaces the whole stack. */
        private fun backTo(screen: Screen?) {
            val names = (0 until fragmentManager.backStackEntryCount).map { fragmentManager.getBackStackEntryAt(it).name }
            when {
                screen == null -> names.firstOrNull()?.let { fragmentManager.popBackStack(it, 0) }
                screen.screenName in names -> fragmentManager.popBackStack(screen.screenName, 0)
                else -> {
                    names.firstOrNull()?.let { fragmentManager.popBackStack(it, FragmentManager.POP_BACK_STACK_INCLUSIVE) }
                    show(screen)
                }
            }
        }
    }
}
