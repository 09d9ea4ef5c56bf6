/*
 * Contract for running a batch of navigation commands, passed as a list.
 */
package com.dallavex.android.sdk.capture.internal.navigation

import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker

@TrackingMarker
internal interface CommandExecutor {
    fun executeCommands(navigationCommands: List<NavigationCommand>)
}
