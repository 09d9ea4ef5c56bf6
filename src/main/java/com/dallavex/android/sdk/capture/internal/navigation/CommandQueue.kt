package com.dallavex.android.sdk.capture.internal.navigation

/** Hands navigation commands to the executor attached to it, and keeps them while none is. */
internal class CommandQueue {
    private val pending = mutableListOf<NavigationCommand>()

    var executor: CommandExecutor? = null
        set(value) {
            field = value
            if (value != null && pending.isNotEmpty()) {
                val commands = pending.toList()
                pending.clear()
                value.executeCommands(commands)
            }
        }

    fun executeCommands(vararg commands: NavigationCommand) {
        executor?.executeCommands(commands.toList()) ?: pending.addAll(commands)
    }
}
