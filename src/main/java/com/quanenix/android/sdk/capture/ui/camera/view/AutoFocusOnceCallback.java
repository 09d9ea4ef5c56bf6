/*
 * Adapts a one-shot autofocus result back into the owning camera source, carrying the caller's
 * callback and restore flag so the source can finish the focus request with them.
 */
package com.quanenix.android.sdk.capture.ui.camera.view;

public final class AutoFocusOnceCallback implements CameraSource.AutoFocusCallback {
  public final CameraSource cameraSource;

  public final CameraSource.AutoFocusCallback callback;

  public final boolean restoreAutoFocus;

  public AutoFocusOnceCallback(CameraSource cameraSource, CameraSource.AutoFocusCallback callback,
      boolean restoreAutoFocus) {
    this.cameraSource = cameraSource;
    this.callback = callback;
    this.restoreAutoFocus = restoreAutoFocus;
  }

  @Override
  public final void onAutoFocus(boolean success) {
    // The focus outcome is passed last, after the two values captured at construction.
    cameraSource.onAutoFocusOnce(callback, restoreAutoFocus, success);
  }
}
