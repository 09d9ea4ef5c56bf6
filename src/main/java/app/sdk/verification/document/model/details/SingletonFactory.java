/*
 * Dagger factory that makes a new DefaultStore on every get() or newInstance() call. The factory
 * object itself is one shared instance, kept in a nested holder class.
 */
package app.sdk.verification.document.model.details;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory {

    // Holds the shared instance, created on first access.
    private static final class InstanceHolder {
        private static final SingletonFactory INSTANCE = new SingletonFactory();
    }

    /**
     * Always returns the same factory object. The JVM initializes the holder class on the first
     * call, so that object is built only once and only when first needed.
     */
    public static SingletonFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static DefaultStore newInstance() {
        return new DefaultStore();
    }

    public DefaultStore getDefaultStore() {
        return newInstance();
    }

    @Override
    public Object get() {
        return getDefaultStore();
    }
}
