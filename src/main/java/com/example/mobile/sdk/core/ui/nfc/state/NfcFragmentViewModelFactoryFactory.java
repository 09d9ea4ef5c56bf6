package com.example.mobile.sdk.core.ui.nfc.state;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;
import dagger.internal.InstanceFactory;

/**
 * Lets NfcFragment obtain an NfcViewModel from a runtime SavedStateHandle by passing it through to
 * the delegate factory.
 */
public final class NfcFragmentViewModelFactoryFactory implements NfcFragment.NfcFragmentViewModelFactory {
  private final NfcViewModelDelegateFactory delegateFactory;

  NfcFragmentViewModelFactoryFactory(NfcViewModelDelegateFactory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public NfcViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  public static Provider<NfcFragment.NfcFragmentViewModelFactory> create(
      NfcViewModelDelegateFactory delegateFactory) {
    // The returned provider always yields this single wrapper instance.
    return InstanceFactory.create(new NfcFragmentViewModelFactoryFactory(delegateFactory));
  }
}
