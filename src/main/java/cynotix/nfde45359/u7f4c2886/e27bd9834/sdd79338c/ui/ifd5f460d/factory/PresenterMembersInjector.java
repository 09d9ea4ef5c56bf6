/*
 * Fills two fields of an InjectTarget after construction: a Storage and a Presenter. Each
 * injectMembers call fetches one value from each provider.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.factory;

import javax.inject.Provider;
import dagger.MembersInjector;
import com.app.platform.sdk.module.feature.storage.Storage;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.StorageMembersInjector;

public final class PresenterMembersInjector implements MembersInjector<InjectTarget> {
  private final Provider<Presenter> presenterProvider;

  private final Provider<Storage> storageProvider;

  public PresenterMembersInjector(Provider<Storage> storageProvider,
      Provider<Presenter> presenterProvider) {
    this.storageProvider = storageProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InjectTarget> create(Provider<Storage> storageProvider,
      Provider<Presenter> presenterProvider) {
    return new PresenterMembersInjector(storageProvider, presenterProvider);
  }

  /**
   * Static, so a caller can set the presenter without going through a provider.
   */
  public static void injectPresenter(InjectTarget instance, Presenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(InjectTarget instance) {
    // StorageMembersInjector's setStorage fills the storage field, while the presenter is written
    // by this class itself.
    StorageMembersInjector.setStorage(instance, storageProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }
}
