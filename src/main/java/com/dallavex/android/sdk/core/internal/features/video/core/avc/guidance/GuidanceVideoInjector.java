/*
 * Supplies an AvcIntroFragment with four dependencies, each held as a Provider: an analytics
 * store, a guidance video view model, an active video capture repository and a scheduler provider.
 * injectMembers pulls one value from each provider per call and writes it through the matching
 * static setter, so the fragment's fields are filled only after injectMembers runs. The static
 * setters can also be called on their own to set a single field without going through a provider.
 */
package com.dallavex.android.sdk.core.internal.features.video.core.avc.guidance;

import javax.inject.Provider;
import dagger.MembersInjector;
import app.client.mobile.core.shared.platform.util.SchedulerProvider;
import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsStore;
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.guidance.GuidanceVideoViewModel;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.c1139e567.yb1fe89c2.sdd79338c.o7772a2e2.fc3113f62.ActiveVideoCaptureRepository;

public final class GuidanceVideoInjector implements MembersInjector<AvcIntroFragment> {
  private final Provider<AnalyticsStore> analyticsProvider;

  private final Provider<GuidanceVideoViewModel> guidanceVideoViewModelProvider;

  private final Provider<ActiveVideoCaptureRepository> activeVideoCaptureRepositoryProvider;

  /**
   * Provider of the SchedulerProvider; the fragment receives the SchedulerProvider that get()
   * returns, not this Provider wrapper.
   */
  private final Provider<SchedulerProvider> schedulersProvider;

  public GuidanceVideoInjector(Provider<AnalyticsStore> analyticsProvider,
      Provider<GuidanceVideoViewModel> guidanceVideoViewModelProvider,
      Provider<ActiveVideoCaptureRepository> activeVideoCaptureRepositoryProvider,
      Provider<SchedulerProvider> schedulersProvider) {

    this.analyticsProvider = analyticsProvider;
    this.guidanceVideoViewModelProvider = guidanceVideoViewModelProvider;
    this.activeVideoCaptureRepositoryProvider = activeVideoCaptureRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  public static MembersInjector<AvcIntroFragment> create(
      Provider<AnalyticsStore> analyticsProvider,
      Provider<GuidanceVideoViewModel> guidanceVideoViewModelProvider,
      Provider<ActiveVideoCaptureRepository> activeVideoCaptureRepositoryProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    return new GuidanceVideoInjector(analyticsProvider, guidanceVideoViewModelProvider, activeVideoCaptureRepositoryProvider, schedulersProvider);
  }

  public static void injectAnalytics(AvcIntroFragment instance, AnalyticsStore analytics) {
    instance.analytics = analytics;
  }

  /**
   * Plain assignment with no null check; it replaces any repository already set on the fragment.
   */
  public static void injectActiveVideoCaptureRepository(AvcIntroFragment instance, ActiveVideoCaptureRepository activeVideoCaptureRepository) {
    instance.activeVideoCaptureRepository = activeVideoCaptureRepository;
  }

  public static void injectSchedulersProvider(AvcIntroFragment instance, SchedulerProvider schedulersProvider) {
    instance.schedulersProvider = schedulersProvider;
  }

  public static void injectGuidanceVideoViewModel(AvcIntroFragment instance, GuidanceVideoViewModel guidanceVideoViewModel) {
    instance.guidanceVideoViewModel = guidanceVideoViewModel;
  }

  @Override
  public void injectMembers(AvcIntroFragment instance) {
    // Fields are filled in this fixed order, which differs from the order in which the static
    // setters are declared; each get() runs just before its own field is set, so a provider that
    // throws leaves the later fields unset.
    injectAnalytics(instance, analyticsProvider.get());
    injectGuidanceVideoViewModel(instance, guidanceVideoViewModelProvider.get());
    injectActiveVideoCaptureRepository(instance, activeVideoCaptureRepositoryProvider.get());
    injectSchedulersProvider(instance, schedulersProvider.get());
  }
}
