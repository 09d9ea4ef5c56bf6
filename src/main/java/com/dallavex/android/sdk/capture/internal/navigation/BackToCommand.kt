package com.dallavex.android.sdk.capture.internal.navigation

/** Goes back to [screen], or to the first screen when it is null. */
internal data class BackToCommand(val screen: Screen?) : NavigationCommand()
