/*
 * Fills the injected fields of an existing PermissionsFragment: injectMembers pulls one Storage
 * and one PermissionsPresenter from its providers and writes them into the fragment. The presenter
 * field is assigned directly, so it must stay visible from this package.
 */
package com.app.platform.sdk.module.feature.permissions;

import javax.inject.Provider;
import dagger.MembersInjector;
import com.app.platform.sdk.module.feature.storage.Storage;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.StorageMembersInjector;

public final class ViewMembersInjector implements MembersInjector<PermissionsFragment> {
  private final Provider<Storage> storageProvider;

  private final Provider<PermissionsPresenter> presenterProvider;

  public ViewMembersInjector(Provider<Storage> storageProvider,
      Provider<PermissionsPresenter> presenterProvider) {
    this.storageProvider = storageProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PermissionsFragment> create(Provider<Storage> storageProvider,
      Provider<PermissionsPresenter> presenterProvider) {
    return new ViewMembersInjector(storageProvider, presenterProvider);
  }

  public static void setPresenter(PermissionsFragment instance,
      PermissionsPresenter presenter) {
    // Writes the field as given, with no null check.
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(PermissionsFragment instance) {
    // The storage goes through StorageMembersInjector.setStorage before the presenter is set.
    StorageMembersInjector.setStorage(instance, storageProvider.get());
    setPresenter(instance, presenterProvider.get());
  }
}
