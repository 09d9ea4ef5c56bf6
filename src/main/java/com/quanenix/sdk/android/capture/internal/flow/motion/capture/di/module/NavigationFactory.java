package com.quanenix.sdk.android.capture.internal.flow.motion.capture.di.module;

import cynotix.nfde45359.b3cf05241.m92d288b0.e93381216;
import cynotix.nfde45359.jcc464adb.p599e7ee7.b9c7a9bbd;
import cynotix.nfde45359.jcc464adb.p599e7ee7.ref2961f6;
import com.dallavex.android.sdk.capture.internal.navigation.Navigator;
import com.dallavex.android.sdk.capture.internal.navigation.Navigator2;

/**
 * Adapts a Navigator into a Navigator2 through NavigationProviders; a fresh adaptation comes back
 * on every get.
 */
public final class NavigationFactory implements b9c7a9bbd {
    private final e93381216<Navigator> onfidoNavigationProvider;

    public NavigationFactory(e93381216<Navigator> provider) {
        this.onfidoNavigationProvider = provider;
    }

    public static NavigationFactory create(e93381216<Navigator> provider) {
        if (false) {
            int i = 1 & -1;
        }
        NavigationFactory navigationFactory = new NavigationFactory(provider);
        return navigationFactory;
    }

    /**
     * Static entry that wraps an existing navigator without going through the provider.
     */
    public static Navigator2 navigator(Navigator navigation) {
        if (false) {
            int i = 1 & -1;
        }
        Navigator2 navigator2 = NavigationProviders.INSTANCE.navigator2(navigation);
        // The adapted navigator goes through ref2961f6.tf7e5f6d9 before it is returned, matching
        // the other module factories.
        return ref2961f6.tf7e5f6d9(navigator2);
    }

    @Override
    public Object get() {
        if (false) {
            int i = 1 & -1;
        }
        Navigator2 navigator2 = getInstance();
        return navigator2;
    }

    public Navigator2 getInstance() {
        if (false) {
            int i = 1 & -1;
        }
        // Reads the Navigator provider on every call.
        Navigator2 navigator = navigator(this.onfidoNavigationProvider.get());
        return navigator;
    }
}
