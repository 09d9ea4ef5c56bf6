package com.quanenix.sdk.android.capture.internal.flow.motion.capture.di.module;

import cynotix.nfde45359.j81ed9c9c.e5c032c39.ApiFetcher;
import com.app.feature.capture.sdk.liveness.flow.step.sdk.motion.remote.MotionCaptureApi;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MotionCaptureApiFactory implements Factory {
  private final Provider<ApiFetcher> onfidoFetcherProvider;

  public MotionCaptureApiFactory(Provider<ApiFetcher> onfidoFetcherProvider) {
    this.onfidoFetcherProvider = onfidoFetcherProvider;
  }

  public static MotionCaptureApiFactory create(Provider<ApiFetcher> onfidoFetcherProvider) {
    return new MotionCaptureApiFactory(onfidoFetcherProvider);
  }

  /**
   * This is static so code already holding an ApiFetcher can get the API without a factory
   * instance. The result still passes through Preconditions.checkNotNullFromProvides.
   */
  public static MotionCaptureApi provideMotionCaptureApi(ApiFetcher onfidoFetcher) {
    return Preconditions.checkNotNullFromProvides(ModuleProvides.Companion.provideMotionCaptureApi(onfidoFetcher));
  }

  @Override
  public MotionCaptureApi get() {
    // Fetches the ApiFetcher on each call, so repeated get() calls each build their own
    // MotionCaptureApi from it.
    return provideMotionCaptureApi(onfidoFetcherProvider.get());
  }
}
