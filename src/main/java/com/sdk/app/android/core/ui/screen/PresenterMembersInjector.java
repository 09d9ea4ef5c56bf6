/*
 * Fills the injected fields of a PresenterHost. Each injectMembers call asks both providers for a
 * value, passes the Storage to StorageMembersInjector.setStorage and then stores the Presenter in
 * the host's presenter field.
 */
package com.sdk.app.android.core.ui.screen;

import javax.inject.Provider;
import dagger.MembersInjector;
import com.app.platform.sdk.module.feature.storage.Storage;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.StorageMembersInjector;

public final class PresenterMembersInjector implements MembersInjector {
  private final Provider<Storage> storageProvider;

  private final Provider<Presenter> presenterProvider;

  public PresenterMembersInjector(Provider<Storage> storageProvider,
      Provider<Presenter> presenterProvider) {
    this.storageProvider = storageProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PresenterHost> create(Provider<Storage> storageProvider,
      Provider<Presenter> presenterProvider) {
    return new PresenterMembersInjector(storageProvider, presenterProvider);
  }

  public static void injectPresenter(PresenterHost instance, Presenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(Object instance) {
    // Casts the raw argument so the typed overload runs; any argument that is not a PresenterHost
    // throws ClassCastException.
    injectMembers((PresenterHost) instance);
  }

  public void injectMembers(PresenterHost instance) {
    // Storage is set before the presenter, and both providers are queried on every call, so
    // injecting the same host again overwrites its presenter with whatever the provider returns
    // next.
    StorageMembersInjector.setStorage(instance, storageProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }
}
