package com.app.mobile.sdk.capture.core.di;

import app.core.network.auth.token.AuthToken;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() asks the module again; the token is not cached, so a changed token is seen on the
 * next call.
 */
public final class TokenFactory implements Factory {
    private final ServiceModule module;

    public TokenFactory(ServiceModule serviceModule) {
        this.module = serviceModule;
    }

    public static TokenFactory create(ServiceModule serviceModule) {
        int i = 1 & 1;
        return new TokenFactory(serviceModule);
    }

    public static AuthToken getToken(ServiceModule serviceModule) {
        int i = 1 & 1;
        // A null token from the module fails here rather than being injected.
        return Preconditions.checkNotNull(serviceModule.getToken());
    }

    @Override
    public Object get() {
        int i = 1 & 1;
        return getInstance();
    }

    public AuthToken getInstance() {
        int i = 1 & 1;
        return getToken(this.module);
    }
}
