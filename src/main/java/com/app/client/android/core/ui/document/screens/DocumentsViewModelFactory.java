/*
 * Adapts a ViewModelDelegateFactory to DocumentsViewModel.Factory: each create call passes its
 * SavedStateHandle to the delegate's get and returns the result unchanged.
 */
package com.app.client.android.core.ui.document.screens;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;
import dagger.internal.InstanceFactory;

public final class DocumentsViewModelFactory implements DocumentsViewModel.Factory {
  private final ViewModelDelegateFactory delegateFactory;

  DocumentsViewModelFactory(ViewModelDelegateFactory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  public static Provider<DocumentsViewModel.Factory> create(
      ViewModelDelegateFactory delegateFactory) {
    // InstanceFactory returns this one adapter on every get, so all callers share the same
    // instance.
    return InstanceFactory.create(
        new DocumentsViewModelFactory(delegateFactory));
  }

  @Override
  public DocumentsViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }
}
