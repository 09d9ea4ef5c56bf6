/*
 * Fills the nfcViewModelFactory field of a DocumentCreationState. injectMembers asks the stored
 * provider for a factory and passes it to injectNfcViewModelFactory, which assigns the field. The
 * Provider returned by the static create of any factory adapter in this package matches the type
 * this injector needs.
 */
package com.example.mobile.sdk.core.ui.nfc.state;
import com.app.mobile.feature.core.ui.screens.NfcPermissionViewModel;
import com.app.mobile.feature.core.ui.screens.DocumentCreationState;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class NfcFragmentInjector implements MembersInjector<DocumentCreationState> {
  private final Provider<NfcPermissionViewModel.Factory> nfcViewModelFactoryProvider;

  public NfcFragmentInjector(
      Provider<NfcPermissionViewModel.Factory> nfcViewModelFactoryProvider) {
    this.nfcViewModelFactoryProvider = nfcViewModelFactoryProvider;
  }

  public static MembersInjector<DocumentCreationState> create(
      Provider<NfcPermissionViewModel.Factory> nfcViewModelFactoryProvider) {
    return new NfcFragmentInjector(nfcViewModelFactoryProvider);
  }

  public static void injectNfcViewModelFactory(DocumentCreationState instance,
      NfcPermissionViewModel.Factory nfcViewModelFactory) {
    // Because this method is public and static, a caller that already holds a factory can set the
    // field without building an injector.
    instance.nfcViewModelFactory = nfcViewModelFactory;
  }

  @Override
  public void injectMembers(DocumentCreationState instance) {
    injectNfcViewModelFactory(instance, nfcViewModelFactoryProvider.get());
  }
}
