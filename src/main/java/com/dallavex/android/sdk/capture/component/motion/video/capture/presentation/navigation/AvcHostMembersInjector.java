/*
 * Fills the injectable fields of an AvcComponentHost: a Storage, a PermissionsManager and an
 * AvcHostViewModel.Factory. injectMembers draws one value from each stored provider and writes it
 * through a static setter, with storage set through StorageMembersInjector rather than a setter of
 * its own. The static setters let other code set a single field without building this injector.
 */
package com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation;

import com.app.platform.sdk.module.feature.permissions.PermissionsManager;
import com.app.platform.sdk.module.feature.storage.Storage;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.StorageMembersInjector;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class AvcHostMembersInjector implements MembersInjector<AvcComponentHost> {
  private final Provider<Storage> storageProvider;

  private final Provider<PermissionsManager> runtimePermissionsManagerProvider;

  private final Provider<AvcHostViewModel.Factory> avcHostViewModelFactoryProvider;

  public AvcHostMembersInjector(Provider<Storage> storageProvider,
      Provider<PermissionsManager> runtimePermissionsManagerProvider,
      Provider<AvcHostViewModel.Factory> avcHostViewModelFactoryProvider) {
    this.storageProvider = storageProvider;
    this.runtimePermissionsManagerProvider = runtimePermissionsManagerProvider;
    this.avcHostViewModelFactoryProvider = avcHostViewModelFactoryProvider;
  }

  public static void setRuntimePermissionsManager(AvcComponentHost instance,
      PermissionsManager runtimePermissionsManager) {
    // Writes the field directly, so the field must be visible from this package; the value is
    // stored as given, with no null check.
    instance.runtimePermissionsManager = runtimePermissionsManager;
  }

  public static MembersInjector<AvcComponentHost> create(Provider<Storage> storageProvider,
      Provider<PermissionsManager> runtimePermissionsManagerProvider,
      Provider<AvcHostViewModel.Factory> avcHostViewModelFactoryProvider) {
    return new AvcHostMembersInjector(storageProvider, runtimePermissionsManagerProvider, avcHostViewModelFactoryProvider);
  }

  public static void setAvcHostViewModelFactory(AvcComponentHost instance,
      AvcHostViewModel.Factory avcHostViewModelFactory) {
    instance.avcHostViewModelFactory = avcHostViewModelFactory;
  }

  @Override
  public void injectMembers(AvcComponentHost instance) {
    // Providers are read in this order, storage first, so a provider that throws stops injection
    // with the earlier fields already set and the later ones left untouched.
    StorageMembersInjector.setStorage(instance, storageProvider.get());
    setRuntimePermissionsManager(instance, runtimePermissionsManagerProvider.get());
    setAvcHostViewModelFactory(instance, avcHostViewModelFactoryProvider.get());
  }
}
