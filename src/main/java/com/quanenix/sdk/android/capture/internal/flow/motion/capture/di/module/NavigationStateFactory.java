/*
 * Provides a NavigationManagerHolder built from a Navigator to dependency injection. getInstance
 * pulls the Navigator from the stored provider and passes it to navigationManagerHolder, which
 * asks NavigationProviders for the holder and rejects null. The factory keeps no holder of its
 * own, so whether the same holder comes back across get calls depends on NavigationProviders and
 * the Navigator provider.
 */
package com.quanenix.sdk.android.capture.internal.flow.motion.capture.di.module;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dallavex.android.sdk.capture.internal.navigation.Navigator;
import com.quanenix.android.sdk.capture.internal.navigation.manager.NavigationManagerHolder;

public final class NavigationStateFactory implements Factory {
    private final Provider<Navigator> onfidoNavigationProvider;

    public NavigationStateFactory(Provider<Navigator> provider) {
        this.onfidoNavigationProvider = provider;
    }

    /**
     * Usable without a factory instance; a null from NavigationProviders makes the check below
     * throw a NullPointerException.
     */
    public static NavigationManagerHolder navigationManagerHolder(Navigator navigation) {
        NavigationManagerHolder navigationManagerHolder = NavigationProviders.INSTANCE.provideNavigationManager(navigation);
        // The holder goes through Preconditions.checkNotNullFromProvides before it is returned, the same as every
        // other provided value in this module.
        return Preconditions.checkNotNullFromProvides(navigationManagerHolder);
    }

    public static NavigationStateFactory create(Provider<Navigator> provider) {
        NavigationStateFactory navigationStateFactory = new NavigationStateFactory(provider);
        return navigationStateFactory;
    }

    @Override
    public Object get() {
        NavigationManagerHolder navigationManagerHolder = getInstance();
        return navigationManagerHolder;
    }

    public NavigationManagerHolder getInstance() {
        NavigationManagerHolder navigationManagerHolder = navigationManagerHolder(this.onfidoNavigationProvider.get());
        return navigationManagerHolder;
    }
}
