package cynotix.nfde45359.client.mobile.core.feature.checks.nativecheck;

import cynotix.nfde45359.b3cf05241.m92d288b0.e93381216;
import cynotix.nfde45359.jcc464adb.p599e7ee7.b9c7a9bbd;
import cynotix.nfde45359.client.mobile.core.detector.NativeDetector;

/**
 * Each get() call builds a new NativeDetectorClient; only the detector provider decides whether
 * the NativeDetector inside is shared.
 */
public final class NativeDetectorFactory implements b9c7a9bbd {
    private final e93381216<NativeDetector> nativeDetectorProvider;

    public NativeDetectorFactory(e93381216<NativeDetector> nativeDetectorProvider2) {
        this.nativeDetectorProvider = nativeDetectorProvider2;
    }

    public static NativeDetectorFactory create(e93381216<NativeDetector> nativeDetectorProvider2) {
        if (1 == 0) {
            int i = 1 & 1;
        }
        return new NativeDetectorFactory(nativeDetectorProvider2);
    }

    /**
     * Takes the detector directly, so callers that already hold one can build a client without a
     * provider.
     */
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
        // The provider is asked on every call, never at construction, so the detector is resolved
        // lazily.
        return newInstance(nativeDetectorProvider.get());
    }
}
