/*
 * Adapts NavigationModule's provider method to Dagger's Factory interface. Each get() first
 * resolves a Navigator from the injected provider, then asks the module to wrap it in a
 * NavigationManagerHolder. The static provideNavigation lets callers build the holder from a
 * module and Navigator they already hold, without a factory instance.
 */
package com.sdk.android.client.feature.ui.document.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dallavex.android.sdk.capture.internal.navigation.Navigator;
import com.quanenix.android.sdk.capture.internal.navigation.manager.NavigationManagerHolder;

public final class NavigationFactory implements Factory<NavigationManagerHolder> {
    private final NavigationModule module;
    private final Provider<Navigator> onfidoNavigationProvider;

    public NavigationFactory(NavigationModule module, Provider<Navigator> provider) {
        this.module = module;
        this.onfidoNavigationProvider = provider;
    }

    public static NavigationFactory create(NavigationModule navigationModule, Provider<Navigator> provider) {
        return new NavigationFactory(navigationModule, provider);
    }

    public static NavigationManagerHolder provideNavigation(NavigationModule navigationModule, Navigator navigator) {
        // checkNotNull throws a NullPointerException if the module returns null, so get() never
        // yields null.
        return Preconditions.checkNotNull(navigationModule.provideNavigationManagerHolder(navigator));
    }

    @Override
    public NavigationManagerHolder get() {
        return provideNavigation(this.module, this.onfidoNavigationProvider.get());
    }
}
