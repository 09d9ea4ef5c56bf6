package com.example.mobile.sdk.core.ui.nfc.state;

import javax.inject.Provider;
import dagger.MembersInjector;

/**
 * Fills in the view model factory field of an existing NfcFragment; nothing else on the fragment
 * is touched.
 */
public final class NfcFragmentInjector implements MembersInjector<NfcFragment> {
  private final Provider<NfcViewModel.NfcViewModelFactory> nfcViewModelFactoryProvider;

  public NfcFragmentInjector(
      Provider<NfcViewModel.NfcViewModelFactory> nfcViewModelFactoryProvider) {
    this.nfcViewModelFactoryProvider = nfcViewModelFactoryProvider;
  }

  public static MembersInjector<NfcFragment> create(
      Provider<NfcViewModel.NfcViewModelFactory> nfcViewModelFactoryProvider) {
    return new NfcFragmentInjector(nfcViewModelFactoryProvider);
  }

  public static void injectNfcViewModelFactory(NfcFragment instance,
      NfcViewModel.NfcViewModelFactory nfcViewModelFactory) {
    // Direct field write: the field must remain visible to this package, and a null from the
    // provider is stored as is.
    instance.nfcViewModelFactory = nfcViewModelFactory;
  }

  @Override
  public void injectMembers(NfcFragment instance) {
    // The provider is queried once per injected fragment, not once per injector.
    injectNfcViewModelFactory(instance, nfcViewModelFactoryProvider.get());
  }
}
