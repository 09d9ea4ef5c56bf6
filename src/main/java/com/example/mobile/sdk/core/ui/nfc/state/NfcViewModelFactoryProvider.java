/*
 * Hands each SavedStateHandle to the delegate's get to produce a view model. The static create
 * returns a Provider that holds one shared adapter instance.
 */
package com.example.mobile.sdk.core.ui.nfc.state;
import com.app.mobile.feature.core.ui.screens.NfcPermissionViewModel;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;
import dagger.internal.InstanceFactory;

public final class NfcViewModelFactoryProvider implements NfcPermissionViewModel.Factory {
  private final NfcViewModelDelegateFactory delegateFactory;

  NfcViewModelFactoryProvider(NfcViewModelDelegateFactory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public NfcPermissionViewModel create(SavedStateHandle handle) {
    // Nothing is cached here, so each call goes back to the delegate; whether view models are
    // reused is up to the delegate.
    return delegateFactory.get(handle);
  }

  public static Provider<NfcPermissionViewModel.Factory> create(
      NfcViewModelDelegateFactory delegateFactory) {
    return InstanceFactory.create(new NfcViewModelFactoryProvider(delegateFactory));
  }
}
