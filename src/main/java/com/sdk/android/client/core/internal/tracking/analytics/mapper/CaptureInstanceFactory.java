/*
 * Supplies PublicEventMapper objects through Dagger's Factory interface. The factory is a single
 * object, created when create() first loads the nested holder, while get() and provide() each
 * build a new mapper through newInstance(), which takes no dependencies.
 */
package com.sdk.android.client.core.internal.tracking.analytics.mapper;

import dagger.internal.Factory;

public final class CaptureInstanceFactory implements Factory {

    // Lazily created shared factory instance.
    private static final class CaptureInstanceHolder {
        private static final CaptureInstanceFactory INSTANCE;

        static {
            INSTANCE = new CaptureInstanceFactory();
        }
    }

    public static CaptureInstanceFactory create() {
        return CaptureInstanceHolder.INSTANCE;
    }

    public static PublicEventMapper newInstance() {
        return new PublicEventMapper();
    }

    @Override
    public Object get() {
        return provide();
    }

    public PublicEventMapper provide() {
        return newInstance();
    }
}
