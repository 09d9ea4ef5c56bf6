/*
 * Wires up HeadTurnGuidanceViewModelImpl from a GuidanceVideoViewModel, an AnalyticsStore and a
 * SchedulerProvider, each held behind a Provider until provide() runs. Its first dependency is the
 * interface type that GuidanceVideoFactory in this package produces, so a head-turn view model
 * holds a video view model that it receives rather than creates.
 */
package com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.guidance;

import javax.inject.Provider;
import dagger.internal.Factory;
import app.client.mobile.core.shared.platform.util.SchedulerProvider;
import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsStore;

public final class HeadTurnGuidanceFactory implements Factory {
  private final Provider<GuidanceVideoViewModel> headTurnGuidanceVideoViewModelProvider;

  private final Provider<AnalyticsStore> analyticsProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  public HeadTurnGuidanceFactory(Provider<GuidanceVideoViewModel> headTurnGuidanceVideoViewModelProvider,
      Provider<AnalyticsStore> analyticsProvider, Provider<SchedulerProvider> schedulersProvider) {
    this.headTurnGuidanceVideoViewModelProvider = headTurnGuidanceVideoViewModelProvider;
    this.analyticsProvider = analyticsProvider;
    this.schedulersProvider = schedulersProvider;
  }

  public static HeadTurnGuidanceFactory create(
      Provider<GuidanceVideoViewModel> headTurnGuidanceVideoViewModelProvider,
      Provider<AnalyticsStore> analyticsProvider, Provider<SchedulerProvider> schedulersProvider) {
    return new HeadTurnGuidanceFactory(headTurnGuidanceVideoViewModelProvider, analyticsProvider, schedulersProvider);
  }

  /**
   * Unlike GuidanceVideoFactory.newInstance, this returns the concrete Impl type instead of an
   * interface, so callers can reach members specific to the implementation.
   */
  public static HeadTurnGuidanceViewModelImpl newInstance(GuidanceVideoViewModel headTurnGuidanceVideoViewModel,
      AnalyticsStore analytics, SchedulerProvider schedulers) {
    return new HeadTurnGuidanceViewModelImpl(headTurnGuidanceVideoViewModel, analytics, schedulers);
  }

  @Override
  public Object get() {
    return provide();
  }
  public HeadTurnGuidanceViewModelImpl provide() {
    // All three providers are resolved again on each call, and a new view model is built from
    // those values every time.
    return newInstance(headTurnGuidanceVideoViewModelProvider.get(), analyticsProvider.get(), schedulersProvider.get());
  }
}
