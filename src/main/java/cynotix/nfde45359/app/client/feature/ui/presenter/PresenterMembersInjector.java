/*
 * Fills the injectable members of an already built PresenterView: injectMembers first sets its
 * Storage through StorageMembersInjector, then its presenter through injectPresenter, taking each
 * value from the matching provider. The static helpers let other code set one member without
 * building this injector.
 */
package cynotix.nfde45359.app.client.feature.ui.presenter;

import javax.inject.Provider;
import dagger.MembersInjector;
import com.app.platform.sdk.module.feature.storage.Storage;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.StorageMembersInjector;

public final class PresenterMembersInjector implements MembersInjector<PresenterView> {
  private final Provider<Storage> storageProvider;
  private final Provider<Presenter> presenterProvider;

  public PresenterMembersInjector(
      Provider<Storage> storageProvider, Provider<Presenter> presenterProvider) {
    this.storageProvider = storageProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PresenterView> create(
      Provider<Storage> storageProvider, Provider<Presenter> presenterProvider) {
    return new PresenterMembersInjector(storageProvider, presenterProvider);
  }

  public static void injectPresenter(PresenterView instance, Presenter presenter) {
    // Writes the field directly, so presenter must be visible to this package; null is stored as
    // given.
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(PresenterView instance) {
    // Storage is set before presenter, and both providers are queried on every call, so injecting
    // twice replaces both values.
    StorageMembersInjector.setStorage(instance, storageProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }
}
