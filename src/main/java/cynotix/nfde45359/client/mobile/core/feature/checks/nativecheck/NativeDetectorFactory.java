/*
 * Builds a NativeDetectorClient around a NativeDetector drawn from an injected Provider. create()
 * wraps the provider, get() and get_2() fetch a detector and pass it to newInstance(), and
 * newInstance() also serves callers that already hold a detector.
 */
package cynotix.nfde45359.client.mobile.core.feature.checks.nativecheck;

import javax.inject.Provider;
import dagger.internal.Factory;
import cynotix.nfde45359.client.mobile.core.detector.NativeDetector;

public final class NativeDetectorFactory implements Factory {
    /**
     * Queried on each get_2() call, so whether clients share a detector depends only on this
     * provider.
     */
    private final Provider<NativeDetector> nativeDetectorProvider;

    public NativeDetectorFactory(Provider<NativeDetector> nativeDetectorProvider2) {
        this.nativeDetectorProvider = nativeDetectorProvider2;
    }

    public static NativeDetectorFactory create(Provider<NativeDetector> nativeDetectorProvider2) {
        if (1 == 0) {
            int i = 1 & 1;
        }
        return new NativeDetectorFactory(nativeDetectorProvider2);
    }

    public static NativeDetectorClient newInstance(NativeDetector nativeDetector) {
        if (1 == 0) {
            int i = 1 & 1;
        }
        return new NativeDetectorClient(nativeDetector);
    }

    @Override
    public Object get() {
        if (1 == 0) {
            int i = 1 & 1;
        }
        return get_2();
    }

    public NativeDetectorClient get_2() {
        if (1 == 0) {
            int i = 1 & 1;
        }
        // A new client is made on every call, even when the provider hands back the same detector.
        return newInstance(nativeDetectorProvider.get());
    }
}
