/*
 * Receives a finished picture's bytes and its width and height, and hands them to the camera
 * source together with the wrapped callback and restore flag, so the source can complete a capture
 * that followed a focus step.
 */
package com.quanenix.android.sdk.capture.ui.camera.view;

public final class AutoFocusPictureCallback implements CameraSource.PictureCallback {
  public final CameraSource cameraSource;

  public final CameraSource.PictureCallback callback;

  public final boolean restoreAutoFocus;

  public AutoFocusPictureCallback(CameraSource cameraSource, CameraSource.PictureCallback callback,
      boolean restoreAutoFocus) {
    this.cameraSource = cameraSource;
    this.callback = callback;
    this.restoreAutoFocus = restoreAutoFocus;
  }

  @Override
  public final void onPictureTaken(byte[] bytes, int w, int h) {
    cameraSource.onPictureTakenAfterFocus(callback, restoreAutoFocus, bytes, w, h);
  }
}
