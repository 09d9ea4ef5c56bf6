package com.quanenix.sdk.android.capture.internal.flow.motion.capture.di.module;

import com.quanenix.api.client.ApiFetcher;
import com.app.feature.capture.sdk.liveness.flow.step.sdk.motion.remote.MotionCaptureApi;

import cynotix.nfde45359.b3cf05241.m92d288b0.e93381216;
import cynotix.nfde45359.jcc464adb.p599e7ee7.b9c7a9bbd;
import cynotix.nfde45359.jcc464adb.p599e7ee7.ref2961f6;

public final class MotionCaptureApiFactory implements b9c7a9bbd {
  private final e93381216<ApiFetcher> onfidoFetcherProvider;

  public MotionCaptureApiFactory(e93381216<ApiFetcher> onfidoFetcherProvider) {
    this.onfidoFetcherProvider = onfidoFetcherProvider;
  }

  public static MotionCaptureApiFactory create(e93381216<ApiFetcher> onfidoFetcherProvider) {
    return new MotionCaptureApiFactory(onfidoFetcherProvider);
  }

  /**
   * This is static so code already holding an ApiFetcher can get the API without a factory
   * instance. The result still passes through ref2961f6.tf7e5f6d9.
   */
  public static MotionCaptureApi provideMotionCaptureApi(ApiFetcher onfidoFetcher) {
    return ref2961f6.tf7e5f6d9(ModuleProvides.Companion.provideMotionCaptureApi(onfidoFetcher));
  }

  @Override
  public MotionCaptureApi get() {
    // Fetches the ApiFetcher on each call, so repeated get() calls each build their own
    // MotionCaptureApi from it.
    return provideMotionCaptureApi(onfidoFetcherProvider.get());
  }
}
