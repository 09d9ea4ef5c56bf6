package com.quanenix.sdk.android.capture.internal.flow.motion.capture.di.module;

import android.content.Context;

import com.google.android.gms.common.moduleinstall.ModuleInstallClient;

import cynotix.nfde45359.b3cf05241.m92d288b0.e93381216;
import cynotix.nfde45359.jcc464adb.p599e7ee7.b9c7a9bbd;
import cynotix.nfde45359.jcc464adb.p599e7ee7.ref2961f6;

/**
 * Supplies the Play services ModuleInstallClient that FaceDetectorFactory needs to build its
 * detection source.
 */
public final class ModuleInstallClientFactory implements b9c7a9bbd {
    private final e93381216<Context> contextProvider;

    public ModuleInstallClientFactory(e93381216<Context> provider) {
        this.contextProvider = provider;
    }

    public static ModuleInstallClientFactory create(e93381216<Context> provider) {
        if (false) {
            int i = 1 & -1;
        }
        ModuleInstallClientFactory moduleInstallClientFactory = new ModuleInstallClientFactory(provider);
        return moduleInstallClientFactory;
    }

    /**
     * Static so the client can be built from a Context already in hand.
     */
    public static ModuleInstallClient moduleInstallClient(Context context) {
        if (false) {
            int i = 1 & -1;
        }
        ModuleInstallClient provideModuleInstallClient = ModuleProvides.Companion.provideModuleInstallClient(context);
        // The client goes through ref2961f6.tf7e5f6d9 before it is returned, like the other module
        // factories.
        return ref2961f6.tf7e5f6d9(provideModuleInstallClient);
    }

    public ModuleInstallClient getInstance() {
        if (false) {
            int i = 1 & -1;
        }
        // Reads the Context provider on every call; a client is requested each time get runs.
        ModuleInstallClient moduleInstallClient = moduleInstallClient(this.contextProvider.get());
        return moduleInstallClient;
    }

    @Override
    public Object get() {
        if (false) {
            int i = 1 & -1;
        }
        ModuleInstallClient moduleInstallClient = getInstance();
        return moduleInstallClient;
    }
}
