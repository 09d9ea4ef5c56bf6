package com.app.mobile.feature.core.ui.screens;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;
import dagger.internal.InstanceFactory;

/**
 * Adapts the delegate factory to the BaseViewModelFactory interface so a view model can be built
 * from a SavedStateHandle supplied at creation time.
 */
public final class NfcViewModelFactoryFactory implements BaseViewModel.BaseViewModelFactory {
  private final BaseViewModelDelegateFactory delegateFactory;

  NfcViewModelFactoryFactory(BaseViewModelDelegateFactory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BaseViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  public static Provider<BaseViewModel.BaseViewModelFactory> create(
      BaseViewModelDelegateFactory delegateFactory) {
    // Wraps one instance in a provider, so every get() returns this same factory object.
    return InstanceFactory.create(new NfcViewModelFactoryFactory(delegateFactory));
  }
}
