/*
 * Dagger factory that builds a SignalFactory from a PreferencesStore. On each call it reads the
 * provider and passes the store to the static newInstance().
 */
package sdk.core.internal.fingerprint.device.signals;

import javax.inject.Provider;
import dagger.internal.Factory;
import com.app.sdk.flow.base.util.PreferencesStore;

public final class UuidSignalFactory implements Factory {
    /**
     * Provider of the PreferencesStore that each new SignalFactory receives. It is read once per
     * get().
     */
    private final Provider<PreferencesStore> uuidProvider;

    public UuidSignalFactory(Provider<PreferencesStore> uuidProvider) {
        this.uuidProvider = uuidProvider;
    }

    public static UuidSignalFactory create(Provider<PreferencesStore> provider) {
        return new UuidSignalFactory(provider);
    }

    public static SignalFactory newInstance(PreferencesStore preferencesStore) {
        return new SignalFactory(preferencesStore);
    }

    /**
     * Makes a new SignalFactory per call. Only the store it wraps may be shared, depending on how
     * the provider is bound.
     */
    public SignalFactory getSignalFactory() {
        return newInstance(this.uuidProvider.get());
    }

    @Override
    public Object get() {
        return getSignalFactory();
    }
}
