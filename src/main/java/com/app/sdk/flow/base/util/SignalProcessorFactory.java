/*
 * Dagger factory that wraps a SignalExtractor, supplied by an injected provider, in a
 * DeviceMetadataProvider; create stores the provider and get forwards to provide.
 */
package com.app.sdk.flow.base.util;

import javax.inject.Provider;
import dagger.internal.Factory;
import sdk.core.internal.fingerprint.device.signals.SignalExtractor;

public final class SignalProcessorFactory implements Factory<DeviceMetadataProvider> {
    private final Provider<SignalExtractor> signalExtractorProvider;

    public SignalProcessorFactory(Provider<SignalExtractor> signalExtractorProvider) {
        this.signalExtractorProvider = signalExtractorProvider;
    }

    public static SignalProcessorFactory create(Provider<SignalExtractor> signalExtractorProvider) {
        return new SignalProcessorFactory(signalExtractorProvider);
    }

    public static DeviceMetadataProvider newInstance(SignalExtractor signalExtractor) {
        return new DeviceMetadataProvider(signalExtractor);
    }

    @Override
    public DeviceMetadataProvider get() {
        return provide();
    }

    public DeviceMetadataProvider provide() {
        // Each call resolves the extractor again and constructs a separate DeviceMetadataProvider,
        // so this factory keeps no instance between calls; newInstance skips the provider when an
        // extractor is already available.
        return newInstance(signalExtractorProvider.get());
    }
}
