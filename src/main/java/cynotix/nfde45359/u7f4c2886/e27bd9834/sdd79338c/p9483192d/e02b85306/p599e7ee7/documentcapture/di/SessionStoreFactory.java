/*
 * Supplies an AppDependency value for dependency injection, taken from
 * provideBarcodeDetectorOptions on the DocumentDetectorsModule companion; create returns one
 * shared factory, and get calls that module method anew each time.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.e02b85306.p599e7ee7.documentcapture.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.quanenix.android.sdk.core.features.validation.AppDependency;

public final class SessionStoreFactory implements Factory<AppDependency> {
  /**
   * If the module returns null, a NullPointerException is thrown here, so consumers never receive
   * null.
   */
  public static AppDependency createSessionStore() {
    // The module result passes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(DocumentDetectorsModule.Companion.provideBarcodeDetectorOptions());
  }

  public static SessionStoreFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public AppDependency get() {
    return createSessionStore();
  }

  private static final class InstanceHolder {
    private static final SessionStoreFactory INSTANCE = new SessionStoreFactory();
  }
}
