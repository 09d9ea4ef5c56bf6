/*
 * Provides the navigation bindings for the subcomponent. A scoped Navigator is built from a
 * SchedulerProvider that the parent graph must supply, and the holder and ScreenNavigator bindings
 * are read from it.
 */
package com.sdk.android.client.feature.ui.document.di

import com.dallavex.android.sdk.capture.component.motion.video.capture.di.camera.FeatureScope
import com.dallavex.android.sdk.capture.internal.navigation.Navigator
import com.dallavex.android.sdk.capture.internal.navigation.Navigator2 as ScreenNavigator
import com.quanenix.android.sdk.capture.internal.navigation.manager.NavigationManagerHolder
import app.client.mobile.core.shared.platform.util.SchedulerProvider
import dagger.Module
import dagger.Provides

@Module
internal class NavigationModule {

    @Provides
    fun provideNavigationManagerHolder(onfidoNavigation: Navigator): NavigationManagerHolder {
        return onfidoNavigation.navigationManagerHolder
    }

    @Provides
    @FeatureScope
    fun provideOnfidoNavigation(schedulersProvider: SchedulerProvider): Navigator {
        return Navigator(schedulersProvider)
    }

    @Provides
    fun provideNavigator(onfidoNavigation: Navigator): ScreenNavigator = onfidoNavigation.navigator
}
