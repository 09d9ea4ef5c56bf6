/*
 * Supplies Android Resources to dependency injection from a Context. getInstance reads the Context
 * from the stored provider and passes it to resources, which obtains the Resources through
 * ModuleProvides and rejects null. The Context is looked up on every get call.
 */
package com.quanenix.sdk.android.capture.internal.flow.motion.capture.di.module;

import android.content.Context;
import android.content.res.Resources;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResourcesFactory implements Factory {
    private final Provider<Context> contextProvider;

    public ResourcesFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static ResourcesFactory create(Provider<Context> provider) {
        ResourcesFactory resourcesFactory = new ResourcesFactory(provider);
        return resourcesFactory;
    }

    public static Resources resources(Context context) {
        Resources provideResources = ModuleProvides.Companion.provideResources(context);
        // The Resources go through Preconditions.checkNotNullFromProvides before they are handed back to the caller.
        return Preconditions.checkNotNullFromProvides(provideResources);
    }

    public Resources getInstance() {
        Resources resources = resources(this.contextProvider.get());
        return resources;
    }

    /**
     * Returns Object to satisfy the raw Factory interface; callers that want the typed result use
     * getInstance.
     */
    @Override
    public Object get() {
        Resources resources = getInstance();
        return resources;
    }
}
