/*
 * Autofocus callback for a capture attempt that also holds a shared taken flag and a Disposable,
 * forwarding them with both callbacks, two mode flags and the focus result to the camera source's
 * picture handler.
 */
package com.quanenix.android.sdk.capture.ui.camera.view;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AutoFocusTryCallback implements CameraSource.AutoFocusCallback {
  public final CameraSource cameraSource;

  /**
   * The caller's AtomicBoolean reference is stored, not copied, so any update made through it by
   * another holder is visible here and in the camera source it is handed to.
   */
  public final AtomicBoolean taken;

  /**
   * Stored as received and passed to the source with the focus result, so the source has the
   * subscription handle for this attempt.
   */
  public final Disposable disposable;

  public final CameraSource.ShutterCallback shutterCallback;

  public final CameraSource.PictureCallback pictureCallback;

  public final boolean autoFocus;

  public final boolean continuousPictureMode;

  public AutoFocusTryCallback(CameraSource cameraSource, AtomicBoolean taken,
      Disposable disposable, CameraSource.ShutterCallback shutterCallback,
      CameraSource.PictureCallback pictureCallback, boolean autoFocus,
      boolean continuousPictureMode) {
    this.cameraSource = cameraSource;
    this.taken = taken;
    this.disposable = disposable;
    this.shutterCallback = shutterCallback;
    this.pictureCallback = pictureCallback;
    this.autoFocus = autoFocus;
    this.continuousPictureMode = continuousPictureMode;
  }

  @Override
  public final void onAutoFocus(boolean success) {
    cameraSource.onAutoFocusForPicture(
        taken,
        disposable,
        shutterCallback,
        pictureCallback,
        autoFocus,
        continuousPictureMode,
        success);
  }
}
