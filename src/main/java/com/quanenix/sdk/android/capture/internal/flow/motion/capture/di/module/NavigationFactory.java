/*
 * Adapts a Navigator into a Navigator2 for dependency injection. getInstance reads a Navigator
 * from the stored provider and passes it to navigator, which delegates the conversion to
 * NavigationProviders and checks the result for null. Each get call repeats this, and the factory
 * holds no Navigator2 of its own.
 */
package com.quanenix.sdk.android.capture.internal.flow.motion.capture.di.module;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dallavex.android.sdk.capture.internal.navigation.Navigator;
import com.dallavex.android.sdk.capture.internal.navigation.Navigator2;

public final class NavigationFactory implements Factory {
    private final Provider<Navigator> onfidoNavigationProvider;

    public NavigationFactory(Provider<Navigator> provider) {
        this.onfidoNavigationProvider = provider;
    }

    public static NavigationFactory create(Provider<Navigator> provider) {
        NavigationFactory navigationFactory = new NavigationFactory(provider);
        return navigationFactory;
    }

    /**
     * Being static, this can be called with any Navigator without building the factory;
     * getInstance is one such caller.
     */
    public static Navigator2 navigator(Navigator navigation) {
        Navigator2 navigator2 = NavigationProviders.INSTANCE.provideNavigator(navigation);
        // The adapted navigator goes through Preconditions.checkNotNullFromProvides before it is returned, matching
        // the other module factories.
        return Preconditions.checkNotNullFromProvides(navigator2);
    }

    @Override
    public Object get() {
        Navigator2 navigator2 = getInstance();
        return navigator2;
    }

    public Navigator2 getInstance() {
        Navigator2 navigator = navigator(this.onfidoNavigationProvider.get());
        return navigator;
    }
}
