/*
 * Injects members of a UserConsentHost: Storage is resolved once and set through
 * StorageMembersInjector, while the ConsentViewModel provider itself is stored rather than a view
 * model.
 */
package com.example.android.sdk.core.ui.consent;

import javax.inject.Provider;
import dagger.MembersInjector;
import com.app.platform.sdk.module.feature.storage.Storage;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.StorageMembersInjector;

public final class ViewModelInjector implements MembersInjector<UserConsentHost> {
  private final Provider<Storage> storageProvider;

  private final Provider<ConsentViewModel> viewModelProvider;

  public ViewModelInjector(Provider<Storage> storageProvider,
      Provider<ConsentViewModel> viewModelProvider) {
    this.storageProvider = storageProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(UserConsentHost instance) {
    StorageMembersInjector.setStorage(instance, storageProvider.get());
    // The provider is passed, not the result of its get(), so the host decides when and how often
    // to obtain a ConsentViewModel; each get() may yield a new instance.
    injectViewModelProvider(instance, viewModelProvider);
  }

  public static MembersInjector<UserConsentHost> create(Provider<Storage> storageProvider,
      Provider<ConsentViewModel> viewModelProvider) {
    return new ViewModelInjector(storageProvider, viewModelProvider);
  }

  public static void injectViewModelProvider(UserConsentHost instance,
      Provider<ConsentViewModel> viewModelProvider) {
    // Direct field write, so viewModelProvider on UserConsentHost must remain non-private.
    instance.viewModelProvider = viewModelProvider;
  }
}
