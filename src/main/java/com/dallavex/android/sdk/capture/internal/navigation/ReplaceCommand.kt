/*
 * Navigation command that carries the screen used to replace the current one.
 */
package com.dallavex.android.sdk.capture.internal.navigation

import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker

@TrackingMarker
internal data class ReplaceCommand(val screen: Screen) : NavigationCommand()
