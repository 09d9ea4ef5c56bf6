/*
 * Produces a Navigator for Dagger by taking a SchedulerProvider from the injected provider and
 * passing it to the module's navigation method on each get() call. Instances keep the module and
 * provider but cache no result, so every get() calls the module again.
 */
package com.sdk.android.client.feature.ui.document.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.client.mobile.core.shared.platform.util.SchedulerProvider;
import com.dallavex.android.sdk.capture.internal.navigation.Navigator;

public final class NavigatorFactory implements Factory<Navigator> {
    private final NavigationModule module;
    private final Provider<SchedulerProvider> schedulersProvider;

    public NavigatorFactory(NavigationModule navigationModule, Provider<SchedulerProvider> provider) {
        this.module = navigationModule;
        this.schedulersProvider = provider;
    }

    public static NavigatorFactory create(NavigationModule navigationModule, Provider<SchedulerProvider> provider) {
        return new NavigatorFactory(navigationModule, provider);
    }

    public static Navigator provideNavigator(NavigationModule navigationModule, SchedulerProvider schedulerProvider) {
        // If the module returns null, checkNotNull throws a NullPointerException instead of
        // letting null be injected.
        return Preconditions.checkNotNull(navigationModule.provideOnfidoNavigation(schedulerProvider));
    }

    @Override
    public Navigator get() {
        return provideNavigator(this.module, this.schedulersProvider.get());
    }
}
