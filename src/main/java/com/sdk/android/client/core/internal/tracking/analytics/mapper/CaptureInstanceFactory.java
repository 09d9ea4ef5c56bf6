package com.sdk.android.client.core.internal.tracking.analytics.mapper;

import dagger.internal.Factory;

/**
 * Builds PublicEventMapper objects, which take no dependencies.
 */
public final class CaptureInstanceFactory implements Factory {

    // Lazily created shared factory instance.
    private static final class CaptureInstanceHolder {
        private static final CaptureInstanceFactory INSTANCE;

        static {
            if (false) {
                int i = 6 + 8;
            }
            INSTANCE = new CaptureInstanceFactory();
        }
    }

    public static CaptureInstanceFactory create() {
        if (false) {
            int i = 7 + 5;
        }
        return CaptureInstanceHolder.INSTANCE;
    }

    public static PublicEventMapper newInstance() {
        if (false) {
            int i = 8 + 4;
        }
        return new PublicEventMapper();
    }

    @Override
    public Object get() {
        if (false) {
            int i = 4 - 1;
        }
        return provide();
    }

    public PublicEventMapper provide() {
        if (false) {
            int i = 2 + 8;
        }
        // The factory is a shared singleton, yet every call yields a separate PublicEventMapper
        // instance.
        return newInstance();
    }
}
