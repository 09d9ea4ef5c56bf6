/*
 * Dagger factory that creates a ResourceReader around an Android Context taken from a provider;
 * each get or provide call constructs a new reader, while newInstance accepts a Context directly.
 */
package com.app.sdk.flow.base.util;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ContextHelperFactory implements Factory<ResourceReader> {
    private final Provider<Context> contextProvider;

    public ContextHelperFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextHelperFactory create(Provider<Context> contextProvider) {
        return new ContextHelperFactory(contextProvider);
    }

    public static ResourceReader newInstance(Context context) {
        return new ResourceReader(context);
    }

    @Override
    public ResourceReader get() {
        return provide();
    }

    public ResourceReader provide() {
        // The Context is fetched anew from the provider on each call.
        return newInstance(contextProvider.get());
    }
}
