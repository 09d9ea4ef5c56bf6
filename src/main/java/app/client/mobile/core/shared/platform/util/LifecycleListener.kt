package app.client.mobile.core.shared.platform.util

import androidx.lifecycle.DefaultLifecycleObserver

/** A part of a screen that follows the screen's lifecycle; it overrides only the events it needs. */
interface LifecycleListener : DefaultLifecycleObserver
