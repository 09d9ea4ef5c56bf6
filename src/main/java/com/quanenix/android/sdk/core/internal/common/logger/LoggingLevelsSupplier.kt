/*
 * Turns the remote config's logger levels into a set of numbers, parsing each level on every call
 * so that repeated levels collapse into one.
 */
package com.quanenix.android.sdk.core.internal.common.logger

import com.dallavex.android.sdk.capture.internal.config.RemoteConfig

internal class LoggingLevelsSupplier(private val remoteConfig: RemoteConfig) : () -> Set<Int> {

    override fun invoke(): Set<Int> = remoteConfig.loggerConfiguration.levels
        .map { LoggingConfigs.levelParser().parse(it) }
        .toSet()
}
