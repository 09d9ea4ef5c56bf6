/*
 * Parameter function that applies its stored list of focus modes to the camera's parameters
 * through CameraSource.applyFocusModes and returns whatever that yields.
 */
package com.quanenix.android.sdk.capture.ui.camera.view;

import android.hardware.Camera;

import java.util.List;

public final class FocusParametersFunction implements CameraSource.ParametersFunction {
  public final List<String> focusModes;

  public FocusParametersFunction(List<String> focusModes) {
    this.focusModes = focusModes;
  }

  @Override
  public final Camera.Parameters call(Camera.Parameters parameters, Camera camera) {
    return CameraSource.applyFocusModes(focusModes, parameters, camera);
  }
}
