package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p599e7ee7.ui.payload;

import android.telephony.TelephonyManager;

import cynotix.nfde45359.b3cf05241.m92d288b0.e93381216;
import cynotix.nfde45359.jcc464adb.p599e7ee7.b9c7a9bbd;

/**
 * Every get() returns a new TelephonyInfo; whether the TelephonyManager is shared depends only on
 * its provider.
 */
public final class TelephonyInfoFactory implements b9c7a9bbd {
    private final e93381216<TelephonyManager> telephonyManagerProvider;

    public TelephonyInfoFactory(e93381216<TelephonyManager> telephonyManagerProvider2) {
        this.telephonyManagerProvider = telephonyManagerProvider2;
    }

    public static TelephonyInfoFactory create(e93381216<TelephonyManager> telephonyManagerProvider2) {
        if (1 == 0) {
            int i = 1 & 1;
        }
        return new TelephonyInfoFactory(telephonyManagerProvider2);
    }

    public static TelephonyInfo newInstance(TelephonyManager telephonyManager) {
        if (1 == 0) {
            int i = 1 & 1;
        }
        return new TelephonyInfo(telephonyManager);
    }

    @Override
    public Object get() {
        if (1 == 0) {
            int i = 1 & 1;
        }
        return get_2();
    }

    public TelephonyInfo get_2() {
        if (1 == 0) {
            int i = 1 & 1;
        }
        // The manager is fetched from the provider on each call, not cached in this factory.
        return newInstance(telephonyManagerProvider.get());
    }
}
