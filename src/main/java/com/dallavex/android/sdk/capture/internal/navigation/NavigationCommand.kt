package com.dallavex.android.sdk.capture.internal.navigation

/** One step of navigation between the SDK's screens. */
internal sealed class NavigationCommand
