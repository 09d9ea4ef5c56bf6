package com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation;

import com.app.platform.sdk.module.feature.permissions.PermissionsManager;
import com.app.platform.sdk.module.feature.storage.Storage;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.StorageMembersInjector;

import cynotix.nfde45359.b3cf05241.m92d288b0.e93381216;
import cynotix.nfde45359.jcc464adb.o6c9d005c;

public final class AvcHostMembersInjector implements o6c9d005c<AvcComponentHost> {
  private final e93381216<Storage> storageProvider;

  private final e93381216<PermissionsManager> runtimePermissionsManagerProvider;

  private final e93381216<AvcHostViewModel.Factory> avcHostViewModelFactoryProvider;

  public AvcHostMembersInjector(e93381216<Storage> storageProvider,
      e93381216<PermissionsManager> runtimePermissionsManagerProvider,
      e93381216<AvcHostViewModel.Factory> avcHostViewModelFactoryProvider) {
    this.storageProvider = storageProvider;
    this.runtimePermissionsManagerProvider = runtimePermissionsManagerProvider;
    this.avcHostViewModelFactoryProvider = avcHostViewModelFactoryProvider;
  }

  /**
   * Writes the field directly, so AvcComponentHost must keep runtimePermissionsManager visible to
   * this package.
   */
  public static void setRuntimePermissionsManager(AvcComponentHost instance,
      PermissionsManager runtimePermissionsManager) {
    instance.runtimePermissionsManager = runtimePermissionsManager;
  }

  /**
   * Returns the injector interface type, so callers depend only on injectMembers.
   */
  public static o6c9d005c<AvcComponentHost> create(e93381216<Storage> storageProvider,
      e93381216<PermissionsManager> runtimePermissionsManagerProvider,
      e93381216<AvcHostViewModel.Factory> avcHostViewModelFactoryProvider) {
    return new AvcHostMembersInjector(storageProvider, runtimePermissionsManagerProvider, avcHostViewModelFactoryProvider);
  }

  /**
   * Like the permissions setter, this assigns the field without any check. A null factory is
   * stored as is.
   */
  public static void setAvcHostViewModelFactory(AvcComponentHost instance,
      AvcHostViewModel.Factory avcHostViewModelFactory) {
    instance.avcHostViewModelFactory = avcHostViewModelFactory;
  }

  @Override
  public void injectMembers(AvcComponentHost instance) {
    // Storage is set through the shared StorageMembersInjector rather than a local setter. Every
    // provider is read once per injectMembers call, so injecting twice may assign different
    // instances.
    StorageMembersInjector.setStorage(instance, storageProvider.get());
    setRuntimePermissionsManager(instance, runtimePermissionsManagerProvider.get());
    setAvcHostViewModelFactory(instance, avcHostViewModelFactoryProvider.get());
  }
}
