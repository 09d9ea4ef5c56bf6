package cynotix.nfde45359.app.client.feature.ui.presenter;

import cynotix.nfde45359.b3cf05241.m92d288b0.e93381216;
import cynotix.nfde45359.jcc464adb.o6c9d005c;
import com.app.platform.sdk.module.feature.storage.Storage;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.StorageMembersInjector;

/**
 * Fills the storage and presenter fields of an existing view, taking a fresh value from each
 * provider on every call.
 */
public final class PresenterMembersInjector implements o6c9d005c<PresenterView> {
  private final e93381216<Storage> storageProvider;
  private final e93381216<Presenter> presenterProvider;

  public PresenterMembersInjector(
      e93381216<Storage> storageProvider, e93381216<Presenter> presenterProvider) {
    this.storageProvider = storageProvider;
    this.presenterProvider = presenterProvider;
  }

  public static o6c9d005c<PresenterView> create(
      e93381216<Storage> storageProvider, e93381216<Presenter> presenterProvider) {
    return new PresenterMembersInjector(storageProvider, presenterProvider);
  }

  /**
   * Writes the field directly, so it must stay visible to this package.
   */
  public static void injectPresenter(PresenterView instance, Presenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(PresenterView instance) {
    // Storage is injected before the presenter, so the inherited storage field is set when the
    // presenter field is assigned.
    StorageMembersInjector.injectStorage(instance, storageProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }
}
