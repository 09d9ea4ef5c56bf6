/*
 * Supplies LivenessVideoProvider, which takes no dependencies: get() builds a new one on each
 * call, while create() returns a single shared factory.
 */
package com.example.identity.sdk.core.ui.capture.factory.video;

import dagger.internal.Factory;

public final class LivenessVideoProviderFactory implements Factory<LivenessVideoProvider> {
  @Override
  public LivenessVideoProvider get() {
    return newInstance();
  }

  public static LivenessVideoProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LivenessVideoProvider newInstance() {
    return new LivenessVideoProvider();
  }

  /**
   * INSTANCE is built once, on the first create() call, by class initialization.
   */
  private static final class InstanceHolder {
    private static final LivenessVideoProviderFactory INSTANCE = new LivenessVideoProviderFactory();
  }
}
