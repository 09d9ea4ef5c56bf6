/*
 * Dagger providers built around one session-scoped Navigator. The navigation manager holder and
 * the screen navigator are both read from that single instance, so every consumer in a session
 * shares the same navigation objects.
 */
package com.quanenix.sdk.android.capture.internal.flow.motion.capture.di.module

import dagger.Module
import dagger.Provides
import com.dallavex.android.sdk.capture.internal.navigation.Navigator
import com.dallavex.android.sdk.capture.internal.navigation.Navigator2 as ScreenNavigator
import com.quanenix.android.sdk.capture.internal.navigation.manager.NavigationManagerHolder
import app.client.mobile.core.shared.platform.util.SchedulerProvider

@Module
internal object NavigationProviders {

    @Provides
    fun provideNavigationManager(onfidoNavigation: Navigator): NavigationManagerHolder =
        onfidoNavigation.navigationManagerHolder

    /**
     * This is the only scoped binding here. It creates one Navigator per session from the
     * SchedulerProvider.
     */
    @Provides
    @SessionScoped
    fun provideNavigation(schedulersProvider: SchedulerProvider): Navigator =
        Navigator(schedulersProvider)

    /**
     * Returns the navigator property of the shared Navigator rather than building a new one.
     */
    @Provides
    fun provideNavigator(onfidoNavigation: Navigator): ScreenNavigator = onfidoNavigation.navigator
}
