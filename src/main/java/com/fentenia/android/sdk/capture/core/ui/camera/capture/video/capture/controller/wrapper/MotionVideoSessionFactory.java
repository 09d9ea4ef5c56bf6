/*
 * Builds MotionVideoSession objects for Dagger from an Android Context and the motion video
 * settings nested in CaptureConfiguration. Both values come from providers stored at construction.
 * They are fetched together on every provide() or get() call, context first and then settings, and
 * handed to newInstance. Nothing is cached, so each call gives a new session.
 */
package com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.wrapper;

import android.content.Context;

import javax.inject.Provider;
import app.feature.data.remote.model.CaptureConfiguration;
import dagger.internal.Factory;

public final class MotionVideoSessionFactory implements Factory {
  private final Provider<Context> contextProvider;

  /**
   * Only the nested settings type is injected, not a whole CaptureConfiguration, so the session
   * never sees the rest of the configuration.
   */
  private final Provider<CaptureConfiguration.Motion.MotionVideoSettings> motionVideoSettingsProvider;

  public MotionVideoSessionFactory(Provider<Context> contextProvider,
      Provider<CaptureConfiguration.Motion.MotionVideoSettings> motionVideoSettingsProvider) {
    this.contextProvider = contextProvider;
    this.motionVideoSettingsProvider = motionVideoSettingsProvider;
  }

  public static MotionVideoSessionFactory create(Provider<Context> contextProvider,
      Provider<CaptureConfiguration.Motion.MotionVideoSettings> motionVideoSettingsProvider) {
    return new MotionVideoSessionFactory(contextProvider, motionVideoSettingsProvider);
  }

  public static MotionVideoSession newInstance(Context context,
      CaptureConfiguration.Motion.MotionVideoSettings motionVideoSettings) {
    return new MotionVideoSession(context, motionVideoSettings);
  }

  @Override
  public Object get() {
    return provide();
  }

  public MotionVideoSession provide() {
    return newInstance(contextProvider.get(), motionVideoSettingsProvider.get());
  }
}
