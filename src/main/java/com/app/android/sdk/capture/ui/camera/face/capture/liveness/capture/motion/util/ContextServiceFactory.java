/*
 * Supplies a new ContextService, built from an Android Context, on each get() or provide() call;
 * create() wraps the given Context provider in a new factory.
 */
package com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.util;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ContextServiceFactory implements Factory {
  private final Provider<Context> contextProvider;

  public ContextServiceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextServiceFactory create(Provider<Context> contextProvider) {
    return new ContextServiceFactory(contextProvider);
  }

  public static ContextService newInstance(Context context) {
    return new ContextService(context);
  }

  @Override
  public Object get() {
    return provide();
  }
  public ContextService provide() {
    // Reads the Context provider again for every ContextService created, so the factory keeps no
    // Context of its own.
    return newInstance(contextProvider.get());
  }
}
