package com.selbetra.android.sdk.capture.ui.camera.internal.document.auto.picture;

import cynotix.nfde45359.b3cf05241.m92d288b0.e93381216;
import cynotix.nfde45359.jcc464adb.p599e7ee7.b9c7a9bbd;
import app.client.mobile.core.shared.platform.util.SchedulerProvider;
import com.selbetra.android.sdk.capture.ui.camera.internal.helper.PostTakePictureResultsHelper;

/**
 * Builds a new TakePictureSuccessHelper on every get(), pulling both dependencies from their
 * providers at that moment, so scoping is decided by those providers.
 */
public final class TakePictureHelperFactory implements b9c7a9bbd {
  private final e93381216<PostTakePictureResultsHelper> postTakePictureResultsHelperProvider;

  private final e93381216<SchedulerProvider> schedulersProvider;

  public TakePictureHelperFactory(
      e93381216<PostTakePictureResultsHelper> postTakePictureResultsHelperProvider,
      e93381216<SchedulerProvider> schedulersProvider) {
    this.postTakePictureResultsHelperProvider = postTakePictureResultsHelperProvider;
    this.schedulersProvider = schedulersProvider;
  }

  public static TakePictureHelperFactory create(
      e93381216<PostTakePictureResultsHelper> postTakePictureResultsHelperProvider,
      e93381216<SchedulerProvider> schedulersProvider) {
    return new TakePictureHelperFactory(postTakePictureResultsHelperProvider, schedulersProvider);
  }

  /**
   * Static entry point that skips the providers; callers supply ready dependencies and get a fresh
   * helper each call.
   */
  public static TakePictureSuccessHelper newInstance(
      PostTakePictureResultsHelper postTakePictureResultsHelper, SchedulerProvider schedulers) {
    return new TakePictureSuccessHelper(postTakePictureResultsHelper, schedulers);
  }

  @Override
  public TakePictureSuccessHelper get() {
    // Providers are resolved in argument order, results helper first, then schedulers.
    return newInstance(postTakePictureResultsHelperProvider.get(), schedulersProvider.get());
  }
}
