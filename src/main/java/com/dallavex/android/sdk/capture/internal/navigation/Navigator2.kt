/*
 * Thin facade that turns each navigation intent into a command object and sends it to the command
 * queue. The queue decides how and when each command runs.
 */
package com.dallavex.android.sdk.capture.internal.navigation

import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker

@TrackingMarker
internal class Navigator2(
        private val commandQueue: CommandQueue
) {

    fun forward(screen: Screen) {
        commandQueue.executeCommands(ForwardCommand(screen))
    }

    fun replace(screen: Screen) {
        commandQueue.executeCommands(ReplaceCommand(screen))
    }

    fun backTo(screen: Screen) {
        commandQueue.executeCommands(BackToCommand(screen))
    }

    /**
     * The null target is the only thing that separates this call from backTo.
     */
    fun backToRoot() {
        commandQueue.executeCommands(BackToCommand(null))
    }

    fun exitCurrentScreen() {
        commandQueue.executeCommands(ExitCommand)
    }
}
