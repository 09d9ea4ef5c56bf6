/*
 * Reports whether logging is on by reading the remote config's logger flag anew on each call.
 */
package com.quanenix.android.sdk.core.internal.common.logger

import com.dallavex.android.sdk.capture.internal.config.RemoteConfig

internal class IsLoggingEnabled(private val remoteConfig: RemoteConfig) : () -> Boolean {

    override fun invoke(): Boolean = remoteConfig.loggerConfiguration.isEnabled
}
