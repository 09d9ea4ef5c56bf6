/*
 * Picture callback that forwards the captured bytes, width and height, with the wrapped callback
 * and revert flag, to the camera source's auto-focus picture handler.
 */
package com.quanenix.android.sdk.capture.ui.camera.view;

public final class PictureTakenCallback implements CameraSource.PictureCallback {
  public final CameraSource cameraSource;

  public final CameraSource.PictureCallback callback;

  public final boolean revertFocus;

  public PictureTakenCallback(CameraSource cameraSource, CameraSource.PictureCallback callback,
      boolean revertFocus) {
    this.cameraSource = cameraSource;
    this.callback = callback;
    this.revertFocus = revertFocus;
  }

  @Override
  public final void onPictureTaken(byte[] bytes, int w, int h) {
    cameraSource.onPictureTakenWithAutoFocus(callback, revertFocus, bytes, w, h);
  }
}
