/*
 * Builds an OverlayPresenter from a DocumentOverlayController and a SchedulerProvider through
 * Dagger's Factory interface. Both providers are stored at construction and queried only when
 * get() runs. Each get() call therefore asks both providers again and returns a newly constructed
 * presenter.
 */
package com.example.android.sdk.capture.ui.camera.core.overlay;

import javax.inject.Provider;
import dagger.internal.Factory;
import app.client.mobile.core.shared.platform.util.SchedulerProvider;
import com.sdk.vision.scanner.core.ui.document.internal.capture.processor.DocumentOverlayController;

public final class DocumentEventProcessorFactory implements
    Factory<OverlayPresenter> {
  private final Provider<DocumentOverlayController> viewEventProcessorProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  public DocumentEventProcessorFactory(
      Provider<DocumentOverlayController> viewEventProcessorProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    this.viewEventProcessorProvider = viewEventProcessorProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public OverlayPresenter get() {
    // Delegates to createInstance, so injected and direct callers share one construction path.
    return createInstance();
  }

  public OverlayPresenter createInstance() {
    // The controller provider is asked before the scheduler provider because Java evaluates
    // arguments left to right. A null provider fails here with a NullPointerException, not in the
    // constructor.
    return newInstance(viewEventProcessorProvider.get(), schedulersProvider.get());
  }

  public static DocumentEventProcessorFactory create(
      Provider<DocumentOverlayController> viewEventProcessorProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    return new DocumentEventProcessorFactory(viewEventProcessorProvider, schedulersProvider);
  }

  public static OverlayPresenter newInstance(
      DocumentOverlayController viewEventProcessor, SchedulerProvider schedulers) {
    return new OverlayPresenter(viewEventProcessor, schedulers);
  }
}
