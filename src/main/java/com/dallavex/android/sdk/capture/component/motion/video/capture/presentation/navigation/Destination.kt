/*
 * Sealed, so every direct implementation must sit in this package and module.
 */
package com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation

import com.dallavex.android.sdk.capture.internal.navigation.Screen

internal sealed interface Destination : Screen
