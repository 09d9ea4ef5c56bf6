/*
 * Supplies a new MicAvailability, built from an Android Context, each time get() or provide() is
 * called; create() returns a new factory around the given Context provider.
 */
package com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.util;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ContextHelperFactory implements Factory {
  private final Provider<Context> contextProvider;

  public ContextHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextHelperFactory create(Provider<Context> contextProvider) {
    return new ContextHelperFactory(contextProvider);
  }

  public static MicAvailability newInstance(Context context) {
    return new MicAvailability(context);
  }

  @Override
  public Object get() {
    return provide();
  }
  public MicAvailability provide() {
    // The Context is fetched from the provider on each call, so which Context the result holds is
    // decided by that provider's binding.
    return newInstance(contextProvider.get());
  }
}
