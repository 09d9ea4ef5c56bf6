/*
 * Internal marker extending Screen with no members of its own.
 */
package com.app.mobile.feature.core.ui.screens

import com.dallavex.android.sdk.capture.internal.navigation.Screen

internal interface ScreenContract : Screen {
}
