package com.dallavex.android.sdk.capture.internal.navigation

/**
 * Hands navigation commands to the executor attached to it, and keeps them while none is. Commands
 * come from any thread.
 */
internal class CommandQueue {
    private val pending = mutableListOf<NavigationCommand>()

    var executor: CommandExecutor? = null
        @Synchronized set(value) {
            field = value
            if (value != null && pending.isNotEmpty()) {
                val commands = pending.toList()
                pending.clear()
                value.executeCommands(commands)
            }
        }

    @Synchronized
    fun executeCommands(vararg commands: NavigationCommand) {
        executor?.executeCommands(commands.toList()) ?: pending.addAll(commands)
    }
}
