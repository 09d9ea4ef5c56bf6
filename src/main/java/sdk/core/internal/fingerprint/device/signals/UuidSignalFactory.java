package sdk.core.internal.fingerprint.device.signals;

import cynotix.nfde45359.b3cf05241.m92d288b0.e93381216;
import cynotix.nfde45359.jcc464adb.p599e7ee7.b9c7a9bbd;
import com.app.sdk.flow.base.util.PreferencesStore;

/**
 * Each get() calls the provider again and builds a new SignalFactory, so nothing here caches;
 * callers that need one shared instance must hold on to it.
 */
public final class UuidSignalFactory implements b9c7a9bbd {
    private final e93381216<PreferencesStore> uuidProvider;

    public UuidSignalFactory(e93381216<PreferencesStore> uuidProvider) {
        this.uuidProvider = uuidProvider;
    }

    public static UuidSignalFactory create(e93381216<PreferencesStore> provider) {
        return new UuidSignalFactory(provider);
    }

    /**
     * Bypasses the provider and wraps the given store directly.
     */
    public static SignalFactory newInstance(PreferencesStore preferencesStore) {
        return new SignalFactory(preferencesStore);
    }

    public SignalFactory getSignalFactory() {
        return newInstance(this.uuidProvider.get());
    }

    @Override
    public Object get() {
        return getSignalFactory();
    }
}
