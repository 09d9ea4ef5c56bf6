package sdk.core.internal.fingerprint.device.signals;

import cynotix.nfde45359.b3cf05241.m92d288b0.e93381216;
import cynotix.nfde45359.jcc464adb.p599e7ee7.b9c7a9bbd;

/**
 * Every get() asks the provider for a SignalFactory and wraps it in a fresh SignalExtractor;
 * whether extractors share a factory depends only on that provider.
 */
public final class SignalInstanceFactory implements b9c7a9bbd {
    private final e93381216<SignalFactory> signalFactoryProvider;

    public SignalInstanceFactory(e93381216<SignalFactory> signalFactoryProvider) {
        this.signalFactoryProvider = signalFactoryProvider;
    }

    public static SignalInstanceFactory create(e93381216<SignalFactory> provider) {
        return new SignalInstanceFactory(provider);
    }

    /**
     * Takes the factory as given, without going through a provider.
     */
    public static SignalExtractor newInstance(SignalFactory signalFactory) {
        return new SignalExtractor(signalFactory);
    }

    public SignalExtractor getSignalExtractor() {
        return newInstance(this.signalFactoryProvider.get());
    }

    @Override
    public Object get() {
        return getSignalExtractor();
    }
}
