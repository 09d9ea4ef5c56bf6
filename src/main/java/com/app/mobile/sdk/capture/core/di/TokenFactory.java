/*
 * Gives out the module's auth token on each get(), without caching it. A null token from the
 * module throws a NullPointerException, so injected users never receive null.
 */
package com.app.mobile.sdk.capture.core.di;

import com.dallavex.mobile.sdk.capture.core.di.SdkModule;

import app.core.network.auth.token.AuthToken;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TokenFactory implements Factory {
    private final SdkModule module;

    public TokenFactory(SdkModule serviceModule) {
        this.module = serviceModule;
    }

    public static TokenFactory create(SdkModule serviceModule) {
        return new TokenFactory(serviceModule);
    }

    public static AuthToken getToken(SdkModule serviceModule) {
        return Preconditions.checkNotNull(serviceModule.getToken());
    }

    @Override
    public Object get() {
        return getInstance();
    }

    public AuthToken getInstance() {
        return getToken(this.module);
    }
}
