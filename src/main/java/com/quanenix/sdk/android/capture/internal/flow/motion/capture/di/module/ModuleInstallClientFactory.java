/*
 * Supplies a Google Play services ModuleInstallClient to dependency injection. getInstance reads a
 * Context from the stored provider and passes it to moduleInstallClient, which asks ModuleProvides
 * for the client and rejects a null result. The Context is fetched on each get call, not once at
 * construction.
 */
package com.quanenix.sdk.android.capture.internal.flow.motion.capture.di.module;

import android.content.Context;

import com.google.android.gms.common.moduleinstall.ModuleInstallClient;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModuleInstallClientFactory implements Factory {
    private final Provider<Context> contextProvider;

    public ModuleInstallClientFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static ModuleInstallClientFactory create(Provider<Context> provider) {
        ModuleInstallClientFactory moduleInstallClientFactory = new ModuleInstallClientFactory(provider);
        return moduleInstallClientFactory;
    }

    public static ModuleInstallClient moduleInstallClient(Context context) {
        // If ModuleProvides returns null, checkNotNullFromProvides throws a NullPointerException
        // here, so the failure surfaces at this provider rather than later at a use site.
        ModuleInstallClient provideModuleInstallClient = ModuleProvides.Companion.provideModuleInstallClient(context);
        // The client goes through Preconditions.checkNotNullFromProvides before it is returned, like the other module
        // factories.
        return Preconditions.checkNotNullFromProvides(provideModuleInstallClient);
    }

    public ModuleInstallClient getInstance() {
        ModuleInstallClient moduleInstallClient = moduleInstallClient(this.contextProvider.get());
        return moduleInstallClient;
    }

    @Override
    public Object get() {
        ModuleInstallClient moduleInstallClient = getInstance();
        return moduleInstallClient;
    }
}
