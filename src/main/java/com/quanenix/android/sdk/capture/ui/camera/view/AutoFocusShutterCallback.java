/*
 * Bridges an autofocus result into the take-picture path of the camera source. It holds the
 * shutter and picture callbacks plus two mode flags fixed at construction, and on each focus
 * result forwards all of them with the success value.
 */
package com.quanenix.android.sdk.capture.ui.camera.view;

public final class AutoFocusShutterCallback implements CameraSource.AutoFocusCallback {
  public final CameraSource cameraSource;

  public final CameraSource.ShutterCallback shutterCallback;

  public final CameraSource.PictureCallback pictureCallback;

  public final boolean restoreAutoFocus;

  public final boolean continuousPictureMode;

  public AutoFocusShutterCallback(CameraSource cameraSource,
      CameraSource.ShutterCallback shutterCallback,
      CameraSource.PictureCallback pictureCallback, boolean restoreAutoFocus,
      boolean continuousPictureMode) {
    this.cameraSource = cameraSource;
    this.shutterCallback = shutterCallback;
    this.pictureCallback = pictureCallback;
    this.restoreAutoFocus = restoreAutoFocus;
    this.continuousPictureMode = continuousPictureMode;
  }

  @Override
  public final void onAutoFocus(boolean success) {
    // Nothing is decided here; the source receives both callbacks, both flags and the focus
    // success value, and chooses how to continue from them.
    cameraSource.onAutoFocusForTakePicture(
        shutterCallback,
        pictureCallback,
        restoreAutoFocus,
        continuousPictureMode,
        success);
  }
}
