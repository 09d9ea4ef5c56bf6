package com.app.mobile.sdk.capture.core.di;

import app.core.network.auth.token.AuthToken;
import com.app.dependency.internal.Factory;
import com.app.dependency.internal.NullChecks;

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
        return NullChecks.checkNotNull(serviceModule.getToken());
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
