package com.app.mobile.sdk.capture.core.di

import app.client.mobile.core.shared.platform.util.SchedulerProvider
import com.dallavex.android.sdk.capture.internal.config.RemoteConfig
import com.dallavex.android.sdk.capture.internal.config.SdkConfigurationListener
import dagger.Module

/**
 * The process-wide services of the graph: the schedulers, and the one remote config, which is both
 * what the API's configuration is handed to and what the SDK reads.
 */
@Module
object SingletonServiceHolder {
    private val remoteConfig = RemoteConfig()

    fun provideSchedulerProvider(): SchedulerProvider = SchedulerProvider.getDefault()

    fun getSingletonService(): SdkConfigurationListener = remoteConfig

    fun getSecondSingletonService(): RemoteConfig = remoteConfig
}
