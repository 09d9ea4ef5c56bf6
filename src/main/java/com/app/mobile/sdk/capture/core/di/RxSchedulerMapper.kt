package com.app.mobile.sdk.capture.core.di

import app.client.mobile.core.shared.platform.util.SchedulerProvider
import com.dallavex.android.sdk.capture.internal.navigation.Navigator
import com.dallavex.android.sdk.capture.internal.navigation.Navigator2
import dagger.Module
import dagger.Provides

/**
 * The module that turns the graph's schedulers into the screens' navigation: one navigation per
 * component (ViewModelScope), and the navigator its processors send commands with.
 */
@Module
internal object RxSchedulerMapper {

    @Provides
    @ViewModelScope
    fun provideSchedulers(schedulerProvider: SchedulerProvider): Navigator = Navigator(schedulerProvider)

    @Provides
    fun provideNavigation(navigation: Navigator): Navigator2 = navigation.navigator
}
