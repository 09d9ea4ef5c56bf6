/*
 * Supplies SimCountryProvider objects built around a TelephonyManager from an injected provider.
 * create() wraps the provider, get() and get_2() run it, and newInstance() serves callers that
 * already have a manager.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p599e7ee7.ui.payload;

import android.telephony.TelephonyManager;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Every get() returns a new SimCountryProvider; whether the TelephonyManager is shared depends only on
 * its provider.
 */
public final class TelephonyInfoFactory implements Factory {
    private final Provider<TelephonyManager> telephonyManagerProvider;

    public TelephonyInfoFactory(Provider<TelephonyManager> telephonyManagerProvider2) {
        this.telephonyManagerProvider = telephonyManagerProvider2;
    }

    public static TelephonyInfoFactory create(Provider<TelephonyManager> telephonyManagerProvider2) {
        return new TelephonyInfoFactory(telephonyManagerProvider2);
    }

    public static SimCountryProvider newInstance(TelephonyManager telephonyManager) {
        return new SimCountryProvider(telephonyManager);
    }

    @Override
    public Object get() {
        return get_2();
    }

    public SimCountryProvider get_2() {
        // The provider is first queried here rather than in the constructor, so no
        // TelephonyManager is fetched until the first get.
        return newInstance(telephonyManagerProvider.get());
    }
}
