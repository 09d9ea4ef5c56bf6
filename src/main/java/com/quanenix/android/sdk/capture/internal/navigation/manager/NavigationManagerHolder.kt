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
 * back stack entry named after it in [containerId]. Leaving the first screen calls the host's onExit; after each
 * batch of commands the host hears the screens on the stack (onBackstackChanged).
 */
internal class NavigationManagerHolder(
    private val commandQueue: CommandQueue,
    private val schedulersProvider: SchedulerProvider,
) {

    /** The screens of the back stack's entries, in order; kept while the host sets its fragment manager again (on resume). */
    private val screens = mutableListOf<Screen>()

    fun setNavigationManager(
        fragmentManager: FragmentManager,
        @IdRes containerId: Int,
        onBackstackChanged: (List<Screen>) -> Unit = {},
        onExit: () -> Unit,
    ) {
        commandQueue.executor = NavigationManager(fragmentManager, containerId, onExit, onBackstackChanged)
    }

    fun removeNavigationManager() {
        commandQueue.executor = null
    }

    private inner class NavigationManager(
        private val fragmentManager: FragmentManager,
        private val containerId: Int,
        private val onExit: () -> Unit,
        private val onBackstackChanged: (List<Screen>) -> Unit,
    ) : CommandExecutor {

        override fun executeCommands(navigationCommands: List<NavigationCommand>) {
            schedulersProvider.ui.scheduleDirect {
                navigationCommands.forEach(::execute)
                onBackstackChanged(screens.toList())
            }
        }

        private fun execute(command: NavigationCommand) {
            when (command) {
                is ForwardCommand -> show(command.screen)
                is ReplaceCommand -> {
                    fragmentManager.popBackStack()
                    screens.removeLastOrNull()
                    show(command.screen)
                }
                is BackToCommand -> backTo(command.screen)
                // Earlier commits run first, so the count holds the screens they add.
                ExitCommand -> if (fragmentManager.run { executePendingTransactions(); backStackEntryCount } > 1) {
                    fragmentManager.popBackStack()
                    screens.removeLastOrNull()
                } else {
                    onExit()
                }
            }
        }

        private fun show(screen: Screen) {
            // Reordering lets a replace's pop and its new screen run as one change: the screen under them isn't
            // brought back in between (the liveness intro would delete the video the recording hands on).
            fragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .replace(containerId, screen.createFragment(), screen.screenName)
                .addToBackStack(screen.screenName)
                .commit()
            screens += screen
        }

        /** Back to [screen]'s entry; to the first one when it is null; when it isn't on the stack, it replaces the whole stack. */
        private fun backTo(screen: Screen?) {
            val names = (0 until fragmentManager.backStackEntryCount).map { fragmentManager.getBackStackEntryAt(it).name }
            when {
                screen == null -> names.firstOrNull()?.let {
                    fragmentManager.popBackStack(it, 0)
                    screens.retainFirst(1)
                }
                screen.screenName in names -> {
                    fragmentManager.popBackStack(screen.screenName, 0)
                    screens.retainFirst(screens.indexOfLast { it.screenName == screen.screenName } + 1)
                }
                else -> {
                    names.firstOrNull()?.let { fragmentManager.popBackStack(it, FragmentManager.POP_BACK_STACK_INCLUSIVE) }
                    screens.clear()
                    show(screen)
                }
            }
        }
    }

    private fun MutableList<Screen>.retainFirst(count: Int) {
        while (size > count) removeAt(size - 1)
    }
}
