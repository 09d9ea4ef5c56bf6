/*
 * Bridges NfcViewModelDelegateFactory to NfcPermissionViewModel.Factory by passing each
 * SavedStateHandle to the delegate's get. The static create wraps a single adapter in a Provider
 * that returns it on every call.
 */
package com.example.mobile.sdk.core.ui.nfc.state;
import com.app.mobile.feature.core.ui.screens.NfcPermissionViewModel;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;
import dagger.internal.InstanceFactory;

public final class NfcFragmentViewModelFactoryFactory implements NfcPermissionViewModel.Factory {
  private final NfcViewModelDelegateFactory delegateFactory;

  /**
   * The constructor is package-private, so code outside this package can get instances only
   * through the static create.
   */
  NfcFragmentViewModelFactoryFactory(NfcViewModelDelegateFactory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public NfcPermissionViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  public static Provider<NfcPermissionViewModel.Factory> create(
      NfcViewModelDelegateFactory delegateFactory) {
    return InstanceFactory.create(new NfcFragmentViewModelFactoryFactory(delegateFactory));
  }
}
