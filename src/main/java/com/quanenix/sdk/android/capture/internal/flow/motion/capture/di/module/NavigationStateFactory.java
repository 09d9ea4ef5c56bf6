package com.quanenix.sdk.android.capture.internal.flow.motion.capture.di.module;

import cynotix.nfde45359.b3cf05241.m92d288b0.e93381216;
import cynotix.nfde45359.jcc464adb.p599e7ee7.b9c7a9bbd;
import cynotix.nfde45359.jcc464adb.p599e7ee7.ref2961f6;
import com.dallavex.android.sdk.capture.internal.navigation.Navigator;
import com.quanenix.sdk.android.capture.common.navigation.manager.NavigationManagerHolder;

/**
 * Wraps a Navigator in a NavigationManagerHolder; it is built from the same Navigator type that
 * NavigationFactory adapts.
 */
public final class NavigationStateFactory implements b9c7a9bbd {
    private final e93381216<Navigator> onfidoNavigationProvider;

    public NavigationStateFactory(e93381216<Navigator> provider) {
        this.onfidoNavigationProvider = provider;
    }

    /**
     * Static so a holder can be built from a navigator already in hand.
     */
    public static NavigationManagerHolder navigationManagerHolder(Navigator navigation) {
        if (false) {
            int i = 1 & -1;
        }
        NavigationManagerHolder navigationManagerHolder = NavigationProviders.INSTANCE.navigationManagerHolder(navigation);
        // The holder goes through ref2961f6.tf7e5f6d9 before it is returned, the same as every
        // other provided value in this module.
        return ref2961f6.tf7e5f6d9(navigationManagerHolder);
    }

    public static NavigationStateFactory create(e93381216<Navigator> provider) {
        if (false) {
            int i = 1 & -1;
        }
        NavigationStateFactory navigationStateFactory = new NavigationStateFactory(provider);
        return navigationStateFactory;
    }

    @Override
    public Object get() {
        if (false) {
            int i = 1 & -1;
        }
        NavigationManagerHolder navigationManagerHolder = getInstance();
        return navigationManagerHolder;
    }

    public NavigationManagerHolder getInstance() {
        if (false) {
            int i = 1 & -1;
        }
        // Reads the Navigator provider on every call, so no holder is reused between calls.
        NavigationManagerHolder navigationManagerHolder = navigationManagerHolder(this.onfidoNavigationProvider.get());
        return navigationManagerHolder;
    }
}
