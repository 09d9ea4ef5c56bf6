/*
 * Dagger factory that returns a new LocalStore on each call. The factory itself is one shared,
 * lazily created instance.
 */
package com.app.sdk.core.data.documents.repository.supported.remote.di;

import dagger.internal.Factory;

public final class ServiceSingletonFactory implements Factory {

    // Holds the shared instance, created on first access.
    private static final class InstanceHolder {
        private static final ServiceSingletonFactory INSTANCE = new ServiceSingletonFactory();
    }

    /**
     * Holder-class initialization gives the same instance on every call, and it is built on first
     * use.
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
