package com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation;

import androidx.lifecycle.SavedStateHandle;

import cynotix.nfde45359.b3cf05241.m92d288b0.e93381216;
import cynotix.nfde45359.jcc464adb.p599e7ee7.e9cfee141;

public final class AvcHostViewModelFactory implements AvcHostViewModel.Factory {
  private final DelegateFactory delegateFactory;

  AvcHostViewModelFactory(DelegateFactory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  public static e93381216<AvcHostViewModel.Factory> create(DelegateFactory delegateFactory) {
    // Only the wrapped provider is exposed, not this class. Its constructor is package-private.
    return e9cfee141.create(new AvcHostViewModelFactory(delegateFactory));
  }

  @Override
  public AvcHostViewModel create(SavedStateHandle savedStateHandle, boolean useMLKit,
      String avcComponentName) {
    // Forwards all three arguments unchanged and in the same order to the delegate, which decides
    // how the view model is built.
    return delegateFactory.get(savedStateHandle, useMLKit, avcComponentName);
  }
}
