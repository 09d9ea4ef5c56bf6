/*
 * Dagger members injector that fills a ProfileFragment's fields. The storage is resolved and set
 * right away through StorageMembersInjector, while the PoaViewModelFactory provider itself is
 * stored so the fragment can resolve it later. The Object overload casts and delegates to the
 * typed one, so any instance that is not a ProfileFragment throws ClassCastException.
 */
package com.quanenix.mobile.apps.client.ui.feature.poa;

import javax.inject.Provider;
import dagger.MembersInjector;
import com.app.platform.sdk.module.feature.storage.Storage;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.StorageMembersInjector;

public final class PoaFragmentMembersInjector implements MembersInjector {
  private final Provider<Storage> storageProvider;

  private final Provider<PoaViewModelFactory> poaViewModelFactoryProvider;

  public PoaFragmentMembersInjector(Provider<Storage> storageProvider,
      Provider<PoaViewModelFactory> poaViewModelFactoryProvider) {
    this.storageProvider = storageProvider;
    this.poaViewModelFactoryProvider = poaViewModelFactoryProvider;
  }

  public static MembersInjector<ProfileFragment> create(Provider<Storage> storageProvider,
      Provider<PoaViewModelFactory> poaViewModelFactoryProvider) {
    return new PoaFragmentMembersInjector(storageProvider, poaViewModelFactoryProvider);
  }

  /**
   * Writes the provider itself, not a resolved factory, into the fragment's poaViewModelFactory
   * field.
   */
  public static void setPoaViewModelFactory(ProfileFragment instance,
      Provider<PoaViewModelFactory> poaViewModelFactoryProvider) {
    instance.poaViewModelFactory = poaViewModelFactoryProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    injectMembers((ProfileFragment) instance);
  }

  public void injectMembers(ProfileFragment instance) {
    // Storage is resolved from its provider here, once for each injection call.
    StorageMembersInjector.setStorage(instance, storageProvider.get());
    setPoaViewModelFactory(instance, poaViewModelFactoryProvider);
  }
}
