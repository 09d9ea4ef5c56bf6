package com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;
import dagger.internal.InstanceFactory;

/**
 * Adapts a DelegateFactory to AvcHostViewModel.Factory so callers can build an AvcHostViewModel
 * from runtime values; create wraps one adapter in an InstanceFactory, which returns that same
 * adapter on every get.
 */
public final class AvcHostViewModelFactory implements AvcHostViewModel.Factory {
  private final DelegateFactory delegateFactory;

  AvcHostViewModelFactory(DelegateFactory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  public static Provider<AvcHostViewModel.Factory> create(DelegateFactory delegateFactory) {
    return InstanceFactory.create(new AvcHostViewModelFactory(delegateFactory));
  }

  @Override
  public AvcHostViewModel create(SavedStateHandle savedStateHandle, boolean useMLKit,
      String avcComponentName) {
    // Arguments pass through in the same order, unchecked.
    return delegateFactory.get(savedStateHandle, useMLKit, avcComponentName);
  }
}
