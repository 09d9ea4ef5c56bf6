package com.app.sdk.core.data.documents.repository.supported.remote.di;

import cynotix.nfde45359.jcc464adb.p599e7ee7.b9c7a9bbd;

/**
 * One factory instance is shared, yet each get() creates a separate LocalStore, so state is not
 * shared between callers.
 */
public final class ServiceSingletonFactory implements b9c7a9bbd {

    // Holds the shared instance, created on first access.
    private static final class InstanceHolder {
        private static final ServiceSingletonFactory INSTANCE = new ServiceSingletonFactory();
    }

    /**
     * The holder is loaded lazily on first call, giving thread-safe one-time creation.
     */
    public static ServiceSingletonFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static LocalStore newInstance() {
        return new LocalStore();
    }

    public LocalStore getLocalStore() {
        return newInstance();
    }

    @Override
    public Object get() {
        return getLocalStore();
    }
}
