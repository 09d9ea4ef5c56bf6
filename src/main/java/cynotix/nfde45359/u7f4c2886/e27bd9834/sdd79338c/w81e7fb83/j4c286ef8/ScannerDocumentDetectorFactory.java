package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.w81e7fb83.j4c286ef8;

import dagger.internal.Factory;
import com.dallavex.android.sdk.core.detector.document.NoOpDocumentDetector;

/**
 * Same pattern as the other stateless factories: one factory instance from create(), a new
 * barcode detector from every provide() or newInstance() call: the empty one (NoOpDocumentDetector),
 * used where Google Play services are not there.
 */
public final class ScannerDocumentDetectorFactory implements Factory {
  @Override
  public Object get() {
    return provide();
  }

  public NoOpDocumentDetector provide() {
    return newInstance();
  }

  public static ScannerDocumentDetectorFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static NoOpDocumentDetector newInstance() {
    return new NoOpDocumentDetector();
  }

  /**
   * INSTANCE is built lazily on first access to this holder; the JVM guarantees it is initialised
   * once.
   */
  private static final class SingletonHolder {

    static {
    }

    private static final ScannerDocumentDetectorFactory INSTANCE = new ScannerDocumentDetectorFactory();
  }
}
