/*
 * Supplies CameraUseCase objects for Dagger. It holds one CameraWrapper provider and resolves it
 * only when provide() or get() runs, so each call constructs a new use case.
 */
package com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.usecase;

import javax.inject.Provider;
import dagger.internal.Factory;
import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.wrapper.CameraWrapper;

public final class CameraUseCaseFactory implements Factory {
  private final Provider<CameraWrapper> cameraWrapperProvider;

  public CameraUseCaseFactory(Provider<CameraWrapper> cameraWrapperProvider) {
    this.cameraWrapperProvider = cameraWrapperProvider;
  }

  public static CameraUseCaseFactory create(Provider<CameraWrapper> cameraWrapperProvider) {
    return new CameraUseCaseFactory(cameraWrapperProvider);
  }

  public static CameraUseCase newInstance(CameraWrapper cameraWrapper) {
    return new CameraUseCase(cameraWrapper);
  }

  /**
   * get() only delegates, and both paths end in newInstance, so any change to construction belongs
   * there.
   */
  @Override
  public Object get() {
    return provide();
  }

  public CameraUseCase provide() {
    return newInstance(cameraWrapperProvider.get());
  }
}
