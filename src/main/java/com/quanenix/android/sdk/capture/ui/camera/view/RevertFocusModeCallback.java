/*
 * Parameter function that asks its camera source to apply the reverted focus mode and returns the
 * parameters the source gives back.
 */
package com.quanenix.android.sdk.capture.ui.camera.view;

import android.hardware.Camera;

public final class RevertFocusModeCallback implements CameraSource.ParametersFunction {
  public final CameraSource cameraSource;

  public RevertFocusModeCallback(CameraSource cameraSource) {
    this.cameraSource = cameraSource;
  }

  @Override
  public final Camera.Parameters call(Camera.Parameters parameters, Camera camera) {
    return cameraSource.applyRevertedFocusMode(parameters, camera);
  }
}
