package com.dallavex.android.sdk.capture.internal.navigation

import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager

/**
 * Carries out navigation commands in a fragment container: each screen's fragment goes on the
 * fragment back stack, and [screens] mirrors that stack. [onBackstackChanged] hears each change.
 */
internal class NavigationManager(
    private val fragmentManager: FragmentManager,
    @IdRes private val containerId: Int,
    private val onBackstackChanged: (List<Screen>) -> Unit,
) : CommandExecutor {

    private val stack = mutableListOf<Screen>()

    val screens: List<Screen> get() = stack.toList()

    override fun executeCommands(navigationCommands: List<NavigationCommand>) {
        navigationCommands.forEach(::execute)
        onBackstackChanged(screens)
    }

    private fun execute(command: NavigationCommand) {
        when (command) {
            is ForwardCommand -> forward(command.screen)
            is ReplaceCommand -> {
                popTo(stack.size - 1)
                forward(command.screen)
            }
            // A screen that is not on the stack takes the navigation back to the first screen.
            is BackToCommand -> popTo(
                command.screen?.let { stack.lastIndexOf(it) }?.takeIf { it >= 0 }?.plus(1) ?: minOf(1, stack.size)
            )
            ExitCommand -> popTo(stack.size - 1)
        }
    }

    private fun forward(screen: Screen) {
        fragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .replace(containerId, screen.createFragment())
            .addToBackStack(screen.screenName)
            .commit()
        stack += screen
    }

    /** Leaves the first [size] screens on the stack. */
    private fun popTo(size: Int) {
        if (size < 0 || size >= stack.size) return
        fragmentManager.executePendingTransactions()
        if (size == 0) {
            fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(size - 1).id, 0)
        }
        while (stack.size > size) stack.removeAt(stack.size - 1)
    }
}
