package com.dallavex.android.sdk.capture.component.motion.video.capture.di.camera;

import app.vendor.client.sdk.core.capture.internal.features.core.engine.core.camera.recorder.CaptureRecorderWrapper;
import com.quanenix.mobile.sdk.capture.internal.features.avc.capture.presentation.capture.pipeline.recording.RecorderWrapperFactory;

import cynotix.nfde45359.b3cf05241.m92d288b0.e93381216;
import cynotix.nfde45359.jcc464adb.p599e7ee7.b9c7a9bbd;
import cynotix.nfde45359.jcc464adb.p599e7ee7.ref2961f6;

public final class CaptureRecorderWrapperFactory implements b9c7a9bbd {
  private final e93381216<RecorderWrapperFactory> recorderWrapperFactoryProvider;

  public CaptureRecorderWrapperFactory(
      e93381216<RecorderWrapperFactory> recorderWrapperFactoryProvider) {
    this.recorderWrapperFactoryProvider = recorderWrapperFactoryProvider;
  }

  public static CaptureRecorderWrapperFactory create(
      e93381216<RecorderWrapperFactory> recorderWrapperFactoryProvider) {
    return new CaptureRecorderWrapperFactory(recorderWrapperFactoryProvider);
  }

  /**
   * This is static so callers with a RecorderWrapperFactory in hand can skip the provider. The
   * result still passes through ref2961f6.tf7e5f6d9.
   */
  public static CaptureRecorderWrapper provideCaptureRecorderWrapper(
      RecorderWrapperFactory recorderWrapperFactory) {
    return ref2961f6.tf7e5f6d9(CameraModule.Companion.provideCaptureRecorderWrapper(recorderWrapperFactory));
  }

  @Override
  public CaptureRecorderWrapper get() {
    // The RecorderWrapperFactory is looked up each time, so every get() yields a wrapper built
    // from the provider's current value.
    return provideCaptureRecorderWrapper(recorderWrapperFactoryProvider.get());
  }
}
