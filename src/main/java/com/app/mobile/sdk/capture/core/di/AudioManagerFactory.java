/*
 * Supplies an AudioManager on each get() call by taking a fresh Context from the context provider
 * and passing it to the module's provideAudioManager. Nothing is cached, so every call repeats the
 * lookup.
 */
package com.app.mobile.sdk.capture.core.di;

import com.dallavex.mobile.sdk.capture.core.di.SdkModule;

import android.content.Context;
import android.media.AudioManager;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AudioManagerFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final SdkModule module;

    public AudioManagerFactory(SdkModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static AudioManagerFactory create(SdkModule serviceModule, Provider<Context> provider) {
        return new AudioManagerFactory(serviceModule, provider);
    }

    public static AudioManager provideAudioManager(SdkModule serviceModule, Context context) {
        // checkNotNullFromProvides turns a null from the module into a NullPointerException, so
        // callers of this method never receive null.
        return Preconditions.checkNotNullFromProvides(serviceModule.provideAudioManager(context));
    }

    public AudioManager getInstance() {
        return provideAudioManager(this.module, this.contextProvider.get());
    }

    @Override
    public Object get() {
        return getInstance();
    }
}
