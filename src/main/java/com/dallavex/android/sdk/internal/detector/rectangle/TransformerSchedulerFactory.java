/*
 * Builds a DocumentRectDetector for Dagger from a RectCropMapper and a SchedulerProvider. Unlike
 * the stateless factories, this one holds both providers and create() returns a new factory on
 * every call. Each provide() call resolves both providers right away and hands the results to the
 * detector's constructor; newInstance() does the same for callers that already hold the two
 * objects.
 */
package com.dallavex.android.sdk.internal.detector.rectangle;

import javax.inject.Provider;
import dagger.internal.Factory;
import app.client.mobile.core.shared.platform.util.SchedulerProvider;

public final class TransformerSchedulerFactory implements Factory {
  private final Provider<RectCropMapper> transformerProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  public TransformerSchedulerFactory(Provider<RectCropMapper> transformerProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    this.transformerProvider = transformerProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public DocumentRectDetector provide() {
    // Both providers are queried again on each call, so every detector gets whatever mapper and
    // scheduler provider the graph yields at that moment.
    return newInstance(transformerProvider.get(), schedulersProvider.get());
  }

  public static TransformerSchedulerFactory create(
      Provider<RectCropMapper> transformerProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    return new TransformerSchedulerFactory(transformerProvider, schedulersProvider);
  }

  public static DocumentRectDetector newInstance(RectCropMapper transformer,
      SchedulerProvider schedulers) {
    return new DocumentRectDetector(transformer, schedulers);
  }
}
