package com.app.mobile.sdk.capture.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.app.sdk.core.data.documents.repository.supported.DocumentMapper;

/**
 * Stateless factory; create() always returns the one shared instance, but each get() makes a
 * new mapper, so nothing is cached here.
 */
public final class SessionFactory implements Factory {
    public static SessionFactory create() {
        return SingletonHolder.INSTANCE;
    }

    public static DocumentMapper provideSession() {
        // checkNotNull makes a null from the provider fail here instead of reaching the caller.
        return Preconditions.checkNotNull(new DocumentMapper());
    }

    @Override
    public Object get() {
        return getInstance();
    }

    public DocumentMapper getInstance() {
        return provideSession();
    }

    private static final class SingletonHolder {
        private static final SessionFactory INSTANCE;

        static {
            INSTANCE = new SessionFactory();
        }
    }
}
