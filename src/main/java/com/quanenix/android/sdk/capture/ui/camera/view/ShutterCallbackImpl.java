/*
 * Shutter callback that, when the shutter fires, calls the camera source with the delay and
 * wrapped callback captured at construction, leaving all handling to the source.
 */
package com.quanenix.android.sdk.capture.ui.camera.view;

public final class ShutterCallbackImpl implements CameraSource.ShutterCallback {
  public final CameraSource cameraSource;

  public final int shutterDelay;

  public final CameraSource.ShutterCallback callback;

  public ShutterCallbackImpl(CameraSource cameraSource, int shutterDelay,
      CameraSource.ShutterCallback callback) {
    this.cameraSource = cameraSource;
    this.shutterDelay = shutterDelay;
    this.callback = callback;
  }

  @Override
  public final void onShutter() {
    cameraSource.onTakePictureShutter(shutterDelay, callback);
  }
}
