/*
 * Adapts NfcViewModelDelegateFactory to NfcPermissionViewModel.Factory. The static create wraps
 * one adapter in a Provider that returns that same adapter on every get, so all callers share one
 * factory.
 */
package com.app.mobile.feature.core.ui.screens;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;
import dagger.internal.InstanceFactory;
import com.example.mobile.sdk.core.ui.nfc.state.NfcViewModelDelegateFactory;

public final class NfcViewModelFactoryFactory implements NfcPermissionViewModel.Factory {
  private final NfcViewModelDelegateFactory delegateFactory;

  NfcViewModelFactoryFactory(NfcViewModelDelegateFactory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public NfcPermissionViewModel create(SavedStateHandle handle) {
    // The view model comes entirely from the delegate, and this class keeps no state besides the
    // delegate.
    return delegateFactory.get(handle);
  }

  public static Provider<NfcPermissionViewModel.Factory> create(
      NfcViewModelDelegateFactory delegateFactory) {
    return InstanceFactory.create(new NfcViewModelFactoryFactory(delegateFactory));
  }
}
