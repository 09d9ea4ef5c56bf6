/*
 * Supplies StubDocumentDetector objects to Dagger. create() always returns the same factory, while
 * get(), provide() and newInstance() each construct a new detector, so detectors are never shared
 * between callers.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.w81e7fb83.j4c286ef8;

import dagger.internal.Factory;
import com.dallavex.android.sdk.internal.detector.document.StubDocumentDetector;

public final class StubDocumentDetectorFactory implements Factory {
  @Override
  public Object get() {
    return provide();
  }

  public StubDocumentDetector provide() {
    return newInstance();
  }

  public static StubDocumentDetectorFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static StubDocumentDetector newInstance() {
    return new StubDocumentDetector();
  }

  private static final class SingletonHolder {

    static {
    }

    /**
     * Created once, on the first create() call, when the JVM initializes this holder class.
     */
    private static final StubDocumentDetectorFactory INSTANCE = new StubDocumentDetectorFactory();
  }
}
