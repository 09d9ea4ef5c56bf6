package com.sdk.android.client.feature.ui.document.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dallavex.android.sdk.capture.internal.navigation.Navigator;
import com.dallavex.android.sdk.capture.internal.navigation.Navigator2;

/**
 * Factory for the screens' navigator: each get() asks the module for the command side of the
 * Navigator its provider gives.
 */
public final class ProvideNavigatorFactory implements Factory<Navigator2> {
    private final NavigationModule module;
    private final Provider<Navigator> onfidoNavigationProvider;

    public ProvideNavigatorFactory(NavigationModule module, Provider<Navigator> provider) {
        this.module = module;
        this.onfidoNavigationProvider = provider;
    }

    public static ProvideNavigatorFactory create(NavigationModule navigationModule, Provider<Navigator> provider) {
        return new ProvideNavigatorFactory(navigationModule, provider);
    }

    public static Navigator2 provideNavigator(NavigationModule navigationModule, Navigator navigator) {
        return Preconditions.checkNotNull(navigationModule.provideNavigator(navigator));
    }

    @Override
    public Navigator2 get() {
        return provideNavigator(this.module, this.onfidoNavigationProvider.get());
    }
}
