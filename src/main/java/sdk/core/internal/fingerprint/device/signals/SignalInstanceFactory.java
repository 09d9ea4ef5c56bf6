/*
 * Dagger factory that builds a SignalExtractor from a SignalFactory taken from the injected
 * provider. A new extractor is made on each get().
 */
package sdk.core.internal.fingerprint.device.signals;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class SignalInstanceFactory implements Factory {
    private final Provider<SignalFactory> signalFactoryProvider;

    public SignalInstanceFactory(Provider<SignalFactory> signalFactoryProvider) {
        this.signalFactoryProvider = signalFactoryProvider;
    }

    public static SignalInstanceFactory create(Provider<SignalFactory> provider) {
        return new SignalInstanceFactory(provider);
    }

    public static SignalExtractor newInstance(SignalFactory signalFactory) {
        return new SignalExtractor(signalFactory);
    }

    /**
     * Reads the provider at call time, not at construction. Whether two extractors share one
     * SignalFactory depends on how that provider is scoped.
     */
    public SignalExtractor getSignalExtractor() {
        return newInstance(this.signalFactoryProvider.get());
    }

    @Override
    public Object get() {
        return getSignalExtractor();
    }
}
