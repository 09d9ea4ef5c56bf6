package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.w81e7fb83.j4c286ef8;

import dagger.internal.Factory;
import com.dallavex.android.sdk.internal.detector.document.StubDocumentDetector;

/**
 * Stateless factory shared through SingletonHolder; each provide() call returns a new
 * face-on-document detector rather than a cached one: the empty one (StubDocumentDetector), used
 * where Google Play services are not there.
 */
public final class FaceOnDocumentDetectorFactory implements Factory {
  @Override
  public Object get() {
    return provide();
  }

  public StubDocumentDetector provide() {
    return newInstance();
  }

  public static FaceOnDocumentDetectorFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static StubDocumentDetector newInstance() {
    return new StubDocumentDetector();
  }

  /**
   * Holder class defers building INSTANCE until create() first touches it, and class
   * initialisation makes that one-time and thread-safe.
   */
  private static final class SingletonHolder {

    static {
    }

    private static final FaceOnDocumentDetectorFactory INSTANCE = new FaceOnDocumentDetectorFactory();
  }
}
