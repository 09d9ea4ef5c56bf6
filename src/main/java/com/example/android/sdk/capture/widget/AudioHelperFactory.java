/*
 * Builds an AudioHelper for Dagger. Each get() call pulls an AudioManager from the injected
 * provider and passes it to the AudioHelper constructor through newInstance.
 */
package com.example.android.sdk.capture.widget;

import android.media.AudioManager;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class AudioHelperFactory implements Factory<AudioHelper> {
    /**
     * This provider is queried once per get() call, so whether helpers share an AudioManager
     * depends on how the provider is bound.
     */
    private final Provider<AudioManager> audioManagerProvider;

    public AudioHelperFactory(Provider<AudioManager> provider) {
        this.audioManagerProvider = provider;
    }

    public static AudioHelperFactory create(Provider<AudioManager> provider) {
        if (1 == 0) {
            int i = 1 & 1;
        }
        return new AudioHelperFactory(provider);
    }

    public static AudioHelper newInstance(AudioManager audioManager) {
        if (1 == 0) {
            int i = 1 & 1;
        }
        return new AudioHelper(audioManager);
    }

    @Override
    public AudioHelper get() {
        if (1 == 0) {
            int i = 1 & 1;
        }
        return newInstance(this.audioManagerProvider.get());
    }
}
