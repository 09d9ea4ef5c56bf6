/*
 * Supplies CameraController objects for Dagger. The single CameraWrapper provider is stored at
 * construction and queried on each provide() or get() call, so every call builds a new
 * CameraController around whatever wrapper the provider returns at that moment.
 */
package com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.usecase;

import javax.inject.Provider;
import dagger.internal.Factory;
import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.wrapper.CameraWrapper;

public final class CameraControllerFactory implements Factory {
  private final Provider<CameraWrapper> cameraWrapperProvider;

  public CameraControllerFactory(Provider<CameraWrapper> cameraWrapperProvider) {
    this.cameraWrapperProvider = cameraWrapperProvider;
  }

  public static CameraControllerFactory create(Provider<CameraWrapper> cameraWrapperProvider) {
    return new CameraControllerFactory(cameraWrapperProvider);
  }

  /**
   * This static path skips the provider, for callers that already hold a wrapper.
   */
  public static CameraController newInstance(CameraWrapper cameraWrapper) {
    return new CameraController(cameraWrapper);
  }

  @Override
  public Object get() {
    return provide();
  }

  public CameraController provide() {
    return newInstance(cameraWrapperProvider.get());
  }
}
