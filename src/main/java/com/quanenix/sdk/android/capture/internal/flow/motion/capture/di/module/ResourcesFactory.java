package com.quanenix.sdk.android.capture.internal.flow.motion.capture.di.module;

import android.content.Context;
import android.content.res.Resources;

import cynotix.nfde45359.b3cf05241.m92d288b0.e93381216;
import cynotix.nfde45359.jcc464adb.p599e7ee7.b9c7a9bbd;
import cynotix.nfde45359.jcc464adb.p599e7ee7.ref2961f6;

/**
 * Supplies Resources taken from the injected Context.
 */
public final class ResourcesFactory implements b9c7a9bbd {
    private final e93381216<Context> contextProvider;

    public ResourcesFactory(e93381216<Context> provider) {
        this.contextProvider = provider;
    }

    public static ResourcesFactory create(e93381216<Context> provider) {
        if (false) {
            int i = 1 & -1;
        }
        ResourcesFactory resourcesFactory = new ResourcesFactory(provider);
        return resourcesFactory;
    }

    /**
     * Static so Resources can be obtained from a Context already in hand.
     */
    public static Resources resources(Context context) {
        if (false) {
            int i = 1 & -1;
        }
        Resources provideResources = ModuleProvides.Companion.provideResources(context);
        // The Resources go through ref2961f6.tf7e5f6d9 before they are handed back to the caller.
        return ref2961f6.tf7e5f6d9(provideResources);
    }

    public Resources getInstance() {
        if (false) {
            int i = 1 & -1;
        }
        // Reads the Context provider on every call, so the result follows whichever Context it
        // currently supplies.
        Resources resources = resources(this.contextProvider.get());
        return resources;
    }

    @Override
    public Object get() {
        if (false) {
            int i = 1 & -1;
        }
        Resources resources = getInstance();
        return resources;
    }
}
