package com.example.mobile.sdk.core.ui.nfc.state;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;
import dagger.internal.InstanceFactory;

/**
 * Adapts the delegate factory to NfcViewModel.NfcViewModelFactory so the handle is supplied only
 * when the view model is created.
 */
public final class NfcViewModelFactoryProvider implements NfcViewModel.NfcViewModelFactory {
  private final NfcViewModelDelegateFactory delegateFactory;

  NfcViewModelFactoryProvider(NfcViewModelDelegateFactory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public NfcViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  public static Provider<NfcViewModel.NfcViewModelFactory> create(
      NfcViewModelDelegateFactory delegateFactory) {
    // The provider always returns this same adapter instance.
    return InstanceFactory.create(new NfcViewModelFactoryProvider(delegateFactory));
  }
}
