/*
 * RxJava Consumer that, for each emitted Long, calls the camera source's delayed-focus handler
 * with the shared taken flag, both callbacks, two mode flags and the emitted value.
 */
package com.quanenix.android.sdk.capture.ui.camera.view;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DelayedCaptureConsumer implements Consumer<Long> {
  public final CameraSource cameraSource;

  public final AtomicBoolean taken;

  public final CameraSource.ShutterCallback shutterCallback;

  public final CameraSource.PictureCallback pictureCallback;

  public final boolean restoreAutoFocus;

  public final boolean continuousPictureMode;

  public DelayedCaptureConsumer(CameraSource cameraSource, AtomicBoolean taken,
      CameraSource.ShutterCallback shutterCallback, CameraSource.PictureCallback pictureCallback,
      boolean restoreAutoFocus, boolean continuousPictureMode) {
    this.cameraSource = cameraSource;
    this.taken = taken;
    this.shutterCallback = shutterCallback;
    this.pictureCallback = pictureCallback;
    this.restoreAutoFocus = restoreAutoFocus;
    this.continuousPictureMode = continuousPictureMode;
  }

  @Override
  public final void accept(Long aLong) throws CameraSource.CameraSourceException {
    cameraSource.onAutoFocusDelay(
        taken,
        shutterCallback,
        pictureCallback,
        restoreAutoFocus,
        continuousPictureMode,
        aLong);
  }
}
